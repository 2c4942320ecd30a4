package transfer.listeners;

import android.view.View;

import fitness.online.app.activity.main.fragment.transferData.connect.TransferConnectFragment;
import fitness.online.app.mvp.contract.fragment.TransferConnectContract;

/**
 * Click handler for a TransferConnectFragment. Kinds 0, 1 and 2 all call connect, and every other
 * kind calls cancel. The presenter is cast on each click, so it must implement
 * TransferConnectContract.Presenter by then.
 */
public final class TransferConnectClickListener implements View.OnClickListener {
    public final TransferConnectFragment fragment;
    public final int kind;
    public TransferConnectClickListener(TransferConnectFragment transferConnectFragment, int i) {
        this.kind = i;
        this.fragment = transferConnectFragment;
        }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((TransferConnectContract.Presenter) this.fragment.presenter).connect();
                return;
            case 1:
                ((TransferConnectContract.Presenter) this.fragment.presenter).connect();
                return;
            case 2:
                ((TransferConnectContract.Presenter) this.fragment.presenter).connect();
                return;
            default:
                ((TransferConnectContract.Presenter) this.fragment.presenter).cancel();
                return;
        }
    }
}
