/*
 * Base for user-name screen states; neither constructor does anything, and the marker is ignored.
 */
package app.questionnaire.username;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewState {
    public ViewState(DefaultConstructorMarker marker) {}

    public ViewState() {}
}
