/*
 * A ViewState that carries a single boolean fixed at construction.
 */
package app.questionnaire.username;

public final class BooleanState extends ViewState
{
  public final boolean value;

  public BooleanState(boolean value) {
    super(null);
    this.value = value;
  }
}
