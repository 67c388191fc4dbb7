/*
 * Acts as a dismiss listener: each onDismiss builds and shows a dialog, which cannot be cancelled,
 * reporting that the card reader connection was lost. It has finish, retry and help buttons. The
 * new dialog's dismiss listener is one ReversalProcessingDialogCreator, created in the constructor
 * and reused. Its flag is forced to true on every onDismiss, and only the finish button clears it.
 * Finishing therefore leads only to the CANCEL marking, while the retry path's dismissal also
 * shows the processing dialog. The activity must implement SupportReconnectDialog and already hold
 * a current dialog.
 */
package ru.fenvavo.basempos.gui.dialogs.creation;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.transaction.SupportReconnectDialog;

public class ConnectionRequiredDialogCreator implements OnDismissListener {

    /**
     * This instance is shared by every dialog this creator builds, so the flag must be reset per
     * dialog.
     */
    private final ReversalProcessingDialogCreator onDismissListener;
    private final BaseActivity supportReconnectDialogActivity;

    public ConnectionRequiredDialogCreator(BaseActivity supportReconnectDialogActivity) {
        this.supportReconnectDialogActivity = supportReconnectDialogActivity;
        onDismissListener = new ReversalProcessingDialogCreator(supportReconnectDialogActivity, true);
    }

    @Override
    public void onDismiss(DialogPlus dialog) {
        // Reset because the finish button may have cleared the flag on an earlier dialog. Without
        // this, later dialogs from this creator would skip the processing dialog.
        onDismissListener.setShowProcessDialog(true);

        final DialogPlus dialogPlus = DialogPlus.newDialog(supportReconnectDialogActivity)
                .setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
                .setCancelable(false)
                .setOnDismissListener(onDismissListener)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .create();

        TextView dialogTitle = (TextView) dialogPlus.findViewById(R.id.dialogTitle);
        TextView view = (TextView) dialogPlus.findViewById(R.id.dialogContent);
        TextView revertButton = (TextView) dialogPlus.findViewById(R.id.revertButton);
        Button repeatButton = (Button) dialogPlus.findViewById(R.id.repeatButton);

        dialogTitle.setText("Соединение с картридером потеряно");
        revertButton.setText("ЗАВЕРШИТЬ");
        revertButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cleared before dismiss() so the listener sees false and shows no processing
                // dialog.
                onDismissListener.setShowProcessDialog(false);
                dialogPlus.dismiss();
            }
        });

        repeatButton.setText("Повторить");
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // The dialog is dismissed only after a reconnect attempt starts. When Bluetooth is
                // off, the dialog stays open behind the system enable prompt, and the user presses
                // retry again afterwards.
                if (bluetoothAdapter.isEnabled()) {
                    supportReconnectDialogActivity.getCurrentApplication()
                            .getMposClientInterface().getTransactionManager().tryToReconnectToCardReader();
                    dialogPlus.dismiss();
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The result arrives in the activity under REQUEST_ENABLE_BT; nothing here
                    // waits for it.
                    supportReconnectDialogActivity.startActivityForResult(enableBtIntent, ToolbarActivity.REQUEST_ENABLE_BT);
                }
            }
        });

        ImageView helpButton = (ImageView) dialogPlus.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current dialog is saved on the activity before the call dialog opens.
                supportReconnectDialogActivity.saveDialogPlus();
                supportReconnectDialogActivity.showCallDialog();
            }
        });
        ((SupportReconnectDialog) supportReconnectDialogActivity).getCurrentDialog().setDialogPlus(dialogPlus);
        supportReconnectDialogActivity.showDialogPlus(dialogPlus);
    }

}
