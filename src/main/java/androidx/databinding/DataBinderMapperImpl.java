package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil instantiates: it merges the app module's mapper, which in
 * turn brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jalrolix.manwa.DataBinderMapperImpl());
    }
}
