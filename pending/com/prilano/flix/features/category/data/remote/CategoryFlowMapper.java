package com.prilano.flix.features.category.data.remote;

import b8.r_2;

import com.prilano.flix.features.home.data.remote.TypesMapper;
import com.prilano.flix.features.tv_channel.data.TvTypeMappingCollector;

import kotlin.coroutines.intrinsics.a_2;

import kotlinx.coroutines.flow.d0_2;
import kotlinx.coroutines.flow.j;
import kotlinx.coroutines.flow.k_2;

/**
 * Flow whose collect wraps the downstream collector in a mapper chosen by variant before
 * collecting the source.
 */
public final class CategoryFlowMapper implements j {
    public final int variant;
    public final j source;

    public CategoryFlowMapper(j source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object collect(k_2 collector, f8.f_2 continuation) {
        int variant = this.variant;
        j source = this.source;
        // 0 maps category types, 1 maps home types, 2 maps TV types; any other value uses the
        // generic wrapper.
        switch (variant) {
            case 0: {
                Object collect = source.collect(new CategoryTypeMappingCollector(collector), continuation);
                // A suspended marker must pass through unchanged; otherwise the collection
                // finished and the unit value is returned.
                return collect == a_2.COROUTINE_SUSPENDED ? collect : r_2.a;
            }
            case 1: {
                Object collect2 = source.collect(new TypesMapper(collector), continuation);
                return collect2 == a_2.COROUTINE_SUSPENDED ? collect2 : r_2.a;
            }
            case 2: {
                Object collect3 = source.collect(new TvTypeMappingCollector(collector), continuation);
                return collect3 == a_2.COROUTINE_SUSPENDED ? collect3 : r_2.a;
            }
            default: {
                Object collect4 = source.collect(new d0_2(collector), continuation);
                return collect4 == a_2.COROUTINE_SUSPENDED ? collect4 : r_2.a;
            }
        }
    }
}
