// Stand-in for the data-binding component type that mappers are handed.
package androidx.databinding;

public interface DataBindingComponent {
}
