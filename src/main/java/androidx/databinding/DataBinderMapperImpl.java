package androidx.databinding;

/**
 * The app's entry into the data-binding runtime, which DataBindingUtil loads by this name: the
 * app module's mapper, and through its collectDependencies the mappers of every module it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.netease.heatup.DataBinderMapperImpl());
    }
}
