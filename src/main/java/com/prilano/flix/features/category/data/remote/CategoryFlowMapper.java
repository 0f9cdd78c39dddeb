package com.prilano.flix.features.category.data.remote;

import kotlin.Unit;

import com.prilano.flix.features.home.data.remote.TypesMapper;
import com.prilano.flix.features.tv_channel.data.TvTypeMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow whose collect wraps the downstream collector in a mapper chosen by variant before
 * collecting the source.
 */
public final class CategoryFlowMapper implements Flow {
    public final int variant;
    public final Flow source;

    public CategoryFlowMapper(Flow source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int variant = this.variant;
        Flow source = this.source;
        // 0 maps category types, 1 maps home types, 2 maps TV types; any other value passes the
        // rows on as they are.
        switch (variant) {
            case 0: {
                Object collect = source.collect(new CategoryTypeMappingCollector(collector), continuation);
                // A suspended marker must pass through unchanged; otherwise the collection
                // finished and the unit value is returned.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
            case 1: {
                Object collect2 = source.collect(new TypesMapper(collector), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            }
            case 2: {
                Object collect3 = source.collect(new TvTypeMappingCollector(collector), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            }
            default: {
                Object collect4 = source.collect(collector, continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
            }
        }
    }
}
