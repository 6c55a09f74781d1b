package camera2.control;

import core.ConfigBuilder;

import coreimpl.ConfigProvider;
import coreimpl.MutableOptions;
import coreimpl.OptionConfig;
import coreimpl.ReadOnlyOptions;
import coreimpl.WritableConfig;

/**
 * Exposes capture-request options as a config. build wraps the builder's options through
 * ReadOnlyOptions.copyOf.
 */
public class CaptureOptionsHolder implements ConfigProvider {
    public final OptionConfig options;

    public CaptureOptionsHolder(OptionConfig config) {
        this.options = config;
    }

    @Override
    public OptionConfig getConfig() {
        return this.options;
    }

    public static final class Builder implements ConfigBuilder<CaptureOptionsHolder> {
        public final MutableOptions options = MutableOptions.create();

        public static Builder create(OptionConfig config) {
            Builder builder = new Builder();
            // Only options under the "camera2.captureRequest.option." prefix are searched. The
            // kind-0 task gets the new builder and the source config to act on.
            config.findOptions("camera2.captureRequest.option.", new MultiActionTask(builder, config));
            return builder;
        }

        @Override
        public WritableConfig getMutableConfig() {
            return this.options;
        }

        public CaptureOptionsHolder build() {
            return new CaptureOptionsHolder(ReadOnlyOptions.copyOf(this.options));
        }
    }
}
