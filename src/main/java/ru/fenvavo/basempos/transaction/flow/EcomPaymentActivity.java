/*
 * Runs an e-commerce payment: on creation it reads the amount, factory and workflow extras, builds
 * and starts an EcomTransactionFlowController, and shows a processing dialog and a loading
 * indicator. The controller reports back through EcomTransactionControllerHandler; when a QR code
 * bitmap arrives it is displayed and the dialog is dismissed. Three buttons let the user cancel
 * via a reversal flow, open ConfirmActivity to send an e-mail, or query the transaction status.
 * The call order in afterToolbarCreated matters. initViews must run before the controller starts,
 * because the controller may call onQrcodeHasReceived, and initVariables must fill amount, factory
 * and workflowData before initController uses them.
 */
package ru.fenvavo.basempos.transaction.flow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.wang.avi.AVLoadingIndicatorView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.gui.dialogs.ReversalDialogs;
import ru.fenvavo.basempos.transaction.ConfirmActivity;
import ru.fenvavo.basempos.transaction.builder.TransactionBuilder;
import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomReversalFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomTransactionControllerHandler;
import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomTransactionFlowController;
import ru.fenvavo.basempos.vitrina.controllers.TransactionFlowControllerFactory;
import ru.fenvavo.basempos.workflow.data.WorkflowData;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public class EcomPaymentActivity extends ToolbarActivity implements EcomTransactionControllerHandler, View.OnClickListener {

	public static final String BUNDLE_CONFIRM_KEY = "Confirm";
	public static final String TRANSACTION_FLOW_CONTROLLER_FACTORY_KEY = "ShoppingTransactionFlowControllerFactoryKey";
	/**
	 * Always forced to false in initVariables, so showDialog shows the processing dialog whatever
	 * the intent said.
	 */
	private boolean confirm = true;
	private long amount;
	/**
	 * Created in initController; getStatus relies on it already existing.
	 */
	private EcomTransactionFlowController controller;
	private M4BankMposClientInterfaceFacade clientInterface;
	private TransactionFlowControllerFactory transactionFlowControllerFactory;
	private WorkflowData workflowData;
	private boolean workflowPayment;
	private ImageView qrCodeImage;
	private Button cancelButton;
	private Button sendEmail;
	private Button getStatus;
	private AVLoadingIndicatorView avLoadingIndicatorView;

	@Override
	protected void inflate() {
		setContentView(R.layout.activity_ecom_payment);
	}

	// Back navigation is disabled while the payment is in progress.
	@Override
	public void onBackPressed() {

	}


	@Override
	protected void onStartBeforeConfiguration() {
		super.onStartBeforeConfiguration();
		clearLeftMenu();
		if (getCurrentApplication().getTransactionFlowController() != null) {
			getCurrentApplication().getTransactionFlowController().setActivity(this);
		}
	}

	@Override
	protected void afterToolbarCreated(@Nullable Bundle savedInstanceState) {
		setCenterToolbarTitleText(getString(R.string.ecom_payment_toolbar_title));

		clearLeftMenu();

		initViews();
		initVariables();
		initController();

		if (getCurrentApplication().getTransactionFlowController() != null) {
			getCurrentApplication().getTransactionFlowController().setActivity(this);
		}

		// Unlike the guarded call above, this call assumes the application already holds a flow
		// controller.
		getCurrentApplication().getTransactionFlowController().setActivity(this);


		showDialog();

		// The indicator is shown after the controller has started and keeps running independently
		// of the processing dialog.
		avLoadingIndicatorView.show();

	}

	@Override
	public void onClick(View view) {
		// Dispatches by view id; initViews registers this activity as the listener for the cancel,
		// send_email and get_status buttons.
		int id = view.getId();

		if (id == R.id.cancel) {
			cancel();
		} else if (id == R.id.send_email) {
			sendEmail();
		} else if (id == R.id.get_status) {
			getStatus();
		}
	}

	private void cancel() {
		// The reversal uses the same amount, and the transaction is rebuilt from the application's
		// current TransactionData at the moment the user presses cancel.
		final EcomReversalFlowController ecomReversalFlowController =
				new EcomReversalFlowController(this, getCurrentApplication().getMposClientInterface(), amount);
		// The reversal's own success dialog is turned off for this screen.
		ecomReversalFlowController.setShowRevrsalSuccessDialog(false);

		final TransactionData transactionData = getCurrentApplication().getTransactionData();
		final Transaction transaction = TransactionBuilder.build(transactionData);
		ecomReversalFlowController.setTransaction(transaction);

		new ReversalDialogs(this).create(ecomReversalFlowController);
	}

	private void sendEmail() {
		Intent intent = new Intent(this, ConfirmActivity.class);
		// These extra keys are read by ConfirmActivity and must match its spelling exactly.
		intent.putExtra("ConfirmActivityBhowBackPressed", true);
		intent.putExtra("ConfirmTypePaymentInstrument", PIDataType.ECOM);
		// The address is forwarded from this activity's own launching intent; it is null if the
		// caller supplied none.
		intent.putExtra("EmailAddress", getIntent().getStringExtra("EmailAddress"));
		startActivity(intent);
	}

	private void getStatus() {
		// Button clicks already arrive on the UI thread, so runOnUiThread executes this
		// immediately.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				controller.getStatusTransaction(EcomPaymentActivity.this);
			}
		});
	}

	private void initViews() {

		qrCodeImage = (ImageView) findViewById(R.id.qrcode_image);
		sendEmail = (Button) findViewById(R.id.send_email);
		cancelButton = (Button) findViewById(R.id.cancel);
		getStatus = (Button) findViewById(R.id.get_status);
		avLoadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.av_loading);

		cancelButton.setOnClickListener(this);
		sendEmail.setOnClickListener(this);
		getStatus.setOnClickListener(this);
	}

	private void initVariables() {

		// A missing "Amount" extra gives 0.
		amount = getIntent().getLongExtra("Amount", 0);
		confirm = getIntent().getBooleanExtra(BUNDLE_CONFIRM_KEY, true);
		transactionFlowControllerFactory =
				(TransactionFlowControllerFactory) getIntent().getSerializableExtra(TRANSACTION_FLOW_CONTROLLER_FACTORY_KEY);

		workflowPayment = getIntent().getBooleanExtra("WorkflowPayment", false);
		clientInterface = getCurrentApplication().getMposClientInterface();

		if (workflowPayment) {
			workflowData = getCurrentApplication().getWorkflowController().getWorkflowData();
		}

		// Overrides the value just read from the intent, so the confirm extra has no effect on
		// this screen.
		confirm = false;
	}

	private void initController() {

		if (transactionFlowControllerFactory != null) {
			// Unlike the cash screen, the factory here also receives workflowData, which is null
			// for non-workflow payments.
			controller = transactionFlowControllerFactory.createEcomTransactionFlowController(this, clientInterface, amount, workflowData);
		} else {
			controller = new EcomTransactionFlowController(this, clientInterface, amount, workflowData);
		}

		// The handler is attached before start so that callbacks such as onQrcodeHasReceived reach
		// this activity.
		controller.setHandler(this);
		// The intent's e-mail address, which may be null, is handed to the controller before the
		// flow starts.
		controller.addEmail(getIntent().getStringExtra("EmailAddress"));
		controller.start();
	}

	private void showDialog() {
		if (!confirm) {
			showProcessingDialog(getString(R.string.ecom_activity_processing_dialog_title), getString(R.string.ecom_activity_processing_dialog_body));
		}
	}

	@Override
	public void onQrcodeHasReceived(Bitmap qrcode) {

		qrCodeImage.setImageBitmap(qrcode);
		dismissDialogPlus();
	}
}
