/*
 * Receives the exit sheet's result: onCancel from its cancel button, onExit from its exit button.
 */
package app.aldazo;

public interface ExitChoiceCallback {

    void onCancel();

    void onExit();
}
