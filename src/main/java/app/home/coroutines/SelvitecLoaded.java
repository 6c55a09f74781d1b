package app.home.coroutines;

import com.zenronix.us.data.model.biorhythms.SelvitecModel;

import kotlin.jvm.internal.Intrinsics;

public final class SelvitecLoaded extends HomeState {

    public final SelvitecModel selvitec;

    public SelvitecLoaded(SelvitecModel selvitec) {
        super(null);
        // A null selvitec throws here, so a SelvitecLoaded never holds null.
        Intrinsics.checkNotNullParameter(selvitec, "selvitec");
        this.selvitec = selvitec;
    }
}
