/*
 * Supplies Kotlin's default Random from the JDK 8 thread-local generator, with a new wrapper made
 * on each call.
 */
package net.welvavan;

import kotlin.internal.PlatformImplementations;

import kotlin.random.Random;

import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class BasicChainCleanerPlatform extends PlatformImplementations {
    @Override
    public Random defaultPlatformRandom() {
        return new PlatformThreadLocalRandom();
    }
}
