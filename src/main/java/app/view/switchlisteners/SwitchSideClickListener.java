/*
 * Click listener that moves a FoSwitchView to a fixed side on every click. The clicked view passed
 * to onClick is not used, and the kind chosen at construction decides the side.
 */
package app.view.switchlisteners;

import android.view.View;

import fitness.online.app.view.customSwitch.FoSwitchView;

// Selects the left side for kind 0, the right side otherwise.
public final class SwitchSideClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The listener holds this switch strongly, so the switch stays reachable for as long as the
     * listener is registered.
     */
    public final FoSwitchView switchView;


    public SwitchSideClickListener(FoSwitchView foSwitchView, int kind) {
        this.kind = kind;
        this.switchView = foSwitchView;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int stableFlag = FoSwitchView.$stable;
                // The side is given as a singleton object, so repeated clicks pass the same
                // instance; what reselecting the current side does is up to selectSide.
                this.switchView.selectSide(FoSwitchView.SelectedSwitchSide.LEFT.INSTANCE);
                return;
            }
            default: {
                int stableFlag = FoSwitchView.$stable;
                this.switchView.selectSide(FoSwitchView.SelectedSwitchSide.RIGHT.INSTANCE);
                return;
            }
        }
    }
}
