/*
 * A zero-argument Kotlin function object whose invoke builds a new ArticleAdapter. Its shared
 * INSTANCE is handed to LazyKt.lazy by SelvelinFragment.
 */
package com.zenronix.us.ui.selvelin;

import app.view.ArticleAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** Supplies the selvelin list adapter on first use. */
public final class SelvelinAdapterFactory extends Lambda implements Function0 {
    public static final SelvelinAdapterFactory INSTANCE = new SelvelinAdapterFactory();

    public SelvelinAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ArticleAdapter();
    }
}
