/*
 * Wraps a source Flow and, when collected, routes each upstream value through one of three mapping
 * collectors or straight to the caller's collector, depending on variant. Nothing runs until
 * collect is called. Each call collects the source again inside a new wrapper built around the
 * given collector, so wrappers are never shared between collections.
 */
package com.prilano.flix.features.category.data.remote;

import kotlin.Unit;

import com.prilano.flix.features.home.data.remote.TypesMapper;
import com.prilano.flix.features.tv_channel.data.TvTypeMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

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
                // A suspension marker is returned unchanged so the caller suspends as well. Any
                // other result means the source has finished, and Unit is returned instead.
                Object collected = source.collect(new CategoryTypeMappingCollector(collector), continuation);
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            }
            case 1: {
                Object collected = source.collect(new TypesMapper(collector), continuation);
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            }
            case 2: {
                Object collected = source.collect(new TvTypeMappingCollector(collector), continuation);
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            }
            default: {
                Object collected = source.collect(collector, continuation);
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            }
        }
    }
}
