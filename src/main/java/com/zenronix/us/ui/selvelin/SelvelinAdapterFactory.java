package com.zenronix.us.ui.selvelin;

import app.view.ArticleAdapter;

import app.functions.a_2;

import rd.k_2;

/** Supplies the selvelin list adapter on first use. */
public final class SelvelinAdapterFactory extends k_2 implements a_2 {
    public static final SelvelinAdapterFactory INSTANCE = new SelvelinAdapterFactory();

    public SelvelinAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Each call builds a fresh adapter, and nothing is cached here.
        return new ArticleAdapter();
    }
}
