// Stand-in for the data-binding runtime's base-adapters mapper: maps no layouts, depends on none.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
