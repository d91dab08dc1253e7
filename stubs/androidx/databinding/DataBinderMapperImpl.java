// Replaces the DataBinderMapperImpl that the Android data binding compiler generates for the app
// module: DataBindingUtil asks it for a layout's binding, and it hands the app's own layouts to
// com.dorridor.npc.DataBinderMapperImpl (found by its feature package name).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.dorridor.npc");
    }
}
