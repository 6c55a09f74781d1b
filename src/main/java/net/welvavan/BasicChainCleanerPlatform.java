package net.welvavan;

import base.BasePlatform;

import random.RandomUtils;

import randomimpl.DefaultRandomUtils;

/**
 * Platform whose chain cleaner is a new DefaultRandomUtils on every call.
 */
public class BasicChainCleanerPlatform extends BasePlatform {
    @Override
    public RandomUtils createChainCleaner() {
        return new DefaultRandomUtils();
    }
}
