// Stand-in for the data-binding runtime's binding base class, as mappers name it.
package androidx.databinding;

public abstract class ViewDataBinding {
}
