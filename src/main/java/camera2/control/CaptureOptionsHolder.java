/*
 * Wraps a read-only Config of camera2 capture-request options. Its Builder collects options in a
 * mutable bundle, either written directly through getMutableConfig or copied from an existing
 * config by create.
 */
package camera2.control;

import androidx.camera.core.ExtendableBuilder;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

/**
 * Exposes capture-request options as a config. build wraps the builder's options through
 * OptionsBundle.from.
 */
public class CaptureOptionsHolder implements ReadableConfig {
    public final Config options;

    public CaptureOptionsHolder(Config config) {
        this.options = config;
    }

    @Override
    public Config getConfig() {
        return this.options;
    }

    public static final class Builder implements ExtendableBuilder<CaptureOptionsHolder> {
        public final MutableOptionsBundle options = MutableOptionsBundle.create();

        /**
         * Copies each option whose id starts with the camera2.captureRequest.option. prefix,
         * keeping its priority; options under other prefixes are left out.
         */
        public static Builder create(Config config) {
            Builder builder = new Builder();
            config.findOptions("camera2.captureRequest.option.", new MultiActionTask(builder, config));
            return builder;
        }

        @Override
        public MutableConfig getMutableConfig() {
            return this.options;
        }

        public CaptureOptionsHolder build() {
            return new CaptureOptionsHolder(OptionsBundle.from(this.options));
        }
    }
}
