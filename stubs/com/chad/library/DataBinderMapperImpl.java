// Stand-in for the adapter library's generated data-binding mapper, which its served jar lacks: it maps no bindings.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

import java.util.Collections;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
