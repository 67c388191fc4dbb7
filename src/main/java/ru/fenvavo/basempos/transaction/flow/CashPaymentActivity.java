/*
 * Shows a cash payment screen with the amount from the launching intent, and starts a cash
 * transaction flow when the user presses pay. The intent supplies the amount, a confirm flag and
 * an optional serializable controller factory. If the factory is present it builds the
 * CashTransactionFlowController; otherwise the controller is constructed directly with workflow
 * data, which is read only when the "WorkflowPayment" extra is true. The confirm field gates
 * showDialog: starting a flow sets it to false, so the processing dialog appears. The activity
 * also registers itself with the application's transaction flow controller through setActivity.
 */
package ru.fenvavo.basempos.transaction.flow;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.transaction.flow.controller.cash.CashTransactionFlowController;
import ru.fenvavo.basempos.util.AmountUtils;
import ru.fenvavo.basempos.vitrina.controllers.TransactionFlowControllerFactory;
import ru.fenvavo.basempos.workflow.data.WorkflowData;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;

public class CashPaymentActivity extends ToolbarActivity {

	/**
	 * Intent key for the confirm flag; when the caller omits it the flag defaults to true, and no
	 * processing dialog is shown on entry.
	 */
	public static final String BUNDLE_CONFIRM_KEY = "Confirm";
	/**
	 * Intent key for a serializable TransactionFlowControllerFactory; when absent the field stays
	 * null and the controller is constructed directly.
	 */
	public static final String TRANSACTION_FLOW_CONTROLLER_FACTORY_KEY = "ShoppingTransactionFlowControllerFactoryKey";
	/**
	 * True until a flow is started; showDialog shows the processing dialog only when this is
	 * false.
	 */
	private boolean confirm = true;
	private long amount;
	private TransactionFlowControllerFactory transactionFlowControllerFactory;
	private DialogPlus dialog;
	/**
	 * Stays null unless the "WorkflowPayment" extra is true; only the directly constructed
	 * controller receives it.
	 */
	private WorkflowData workflowData;

	@Override
	protected void afterToolbarCreated(@Nullable Bundle savedInstanceState) {
		setCenterToolbarTitleText(getString(R.string.cash_payment_toolbar_title));
		clearLeftMenu();
		addBackIcon();

		// The application may not hold a flow controller yet, so registration is skipped in that
		// case.
		if (getCurrentApplication().getTransactionFlowController() != null) {
			getCurrentApplication().getTransactionFlowController().setActivity(this);
		}

		// A missing "Amount" extra yields 0, which is still formatted and can still be paid.
		amount = getIntent().getLongExtra("Amount", 0);
		// Defaults to true, so the closing showDialog call does nothing unless the caller
		// explicitly passed false.
		confirm = getIntent().getBooleanExtra(BUNDLE_CONFIRM_KEY, true);
		transactionFlowControllerFactory =
				(TransactionFlowControllerFactory) getIntent().getSerializableExtra(TRANSACTION_FLOW_CONTROLLER_FACTORY_KEY);

		boolean workflowPayment = getIntent().getBooleanExtra("WorkflowPayment", false);
		if (workflowPayment) {
			workflowData = getCurrentApplication().getWorkflowController().getWorkflowData();
		}

		((TextView) findViewById(R.id.amountTV)).setText(AmountUtils.formatAmount(String.valueOf(amount), ",", "\u20bd", 2));
		// The typeface is loaded from assets each time the screen is created.
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/FallingSky.ttf");
		((TextView) findViewById(R.id.amountTV)).setTypeface(typeFace);

		Button payButton = (Button) findViewById(R.id.payButton);
		payButton.setText(R.string.pay);
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The client interface is fetched at click time rather than cached, so each press
				// uses the application's current one.
				final M4BankMposClientInterfaceFacade clientInterface = getCurrentApplication().getMposClientInterface();
				// The factory path receives only activity, client interface and amount;
				// workflowData is not passed to it.
				if (transactionFlowControllerFactory != null) {
					CashTransactionFlowController controller = transactionFlowControllerFactory.createCashTransactionFlowController(CashPaymentActivity.this, clientInterface, amount);
					// Cleared before start so the showDialog call below displays the processing
					// dialog for this flow.
					confirm = false;
					controller.start();
				} else {
					CashTransactionFlowController controller =
							new CashTransactionFlowController(CashPaymentActivity.this, clientInterface, amount, workflowData);
					confirm = false;
					controller.start();
				}
				// Registers this activity again after the new flow has started.
				getCurrentApplication().getTransactionFlowController().setActivity(CashPaymentActivity.this);
				showDialog();
			}
		});

		// On entry this shows the processing dialog only when the intent passed confirm as false.
		showDialog();
	}

	@Override
	protected void inflate() {
		setContentView(R.layout.activity_cash_payment);
	}

	private void showDialog() {
		if (!confirm) {
			showProcessingDialog("Выполнение платежа", "Выполнение операции...");
		}
	}

	/**
	 * Builds a bottom DialogPlus asking to confirm the cash payment; cancelling it finishes the
	 * activity. Its accept button starts the flow the same way the pay button does, but without
	 * calling setActivity afterwards.
	 */
	private void showConfirmDialog() {

		dialog = DialogPlus.newDialog(this)
				.setContentHolder(new ViewHolder(R.layout.custom_error_dialog2))
				.setCancelable(true)
				.setGravity(Gravity.BOTTOM)
				.setContentBackgroundResource(R.color.dialogBackgroundColor)
				.setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogPlus dialog) {
						finish();
					}
				})
				.create();

		Button acceptButton = (Button) dialog.findViewById(R.id.repeatButton);
		TextView cancelButton = (TextView) dialog.findViewById(R.id.revertButton);
		TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
		TextView content = (TextView) dialog.findViewById(R.id.dialogContent);

		title.setText(R.string.confirm_cash_title);
		content.setText(R.string.confirm_cash_description);
		acceptButton.setText(R.string.confirm_cash_accept_text);
		cancelButton.setText(R.string.confirm_cash_cancel_text);

		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final M4BankMposClientInterfaceFacade clientInterface = getCurrentApplication().getMposClientInterface();
				if (transactionFlowControllerFactory != null) {
					CashTransactionFlowController controller = transactionFlowControllerFactory.createCashTransactionFlowController(CashPaymentActivity.this, clientInterface, amount);
					confirm = false;
					controller.start();
				} else {
					CashTransactionFlowController controller =
							new CashTransactionFlowController(CashPaymentActivity.this, clientInterface, amount, workflowData);
					confirm = false;
					controller.start();
				}
				showDialog();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before finish so it is not left attached to a finishing
				// activity.
				dismissDialogPlus();
				finish();
			}
		});

		ImageView helpButton = (ImageView) dialog.findViewById(R.id.helpButton);
		helpButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The confirmation dialog is stored through saveDialogPlus before the call dialog
				// replaces it.
				saveDialogPlus();
				showCallDialog();
			}

		});

		showDialogPlus(dialog);
	}

}
