/*
 * Edits invoice details for the stored order. On open it registers for the invoice-type broadcast,
 * fills the type spinner from the local data dictionary, prefills the form from
 * OrderDao2.getFirst() and asks the server for dictionary 10073 behind a loading dialog. Radio
 * changes update needInvoice and invoiceTitleType. The sure button writes every field back through
 * updateInvoice, broadcasts submitInvoiceAction and closes the screen. The spinner shows
 * dictionary content texts, and DataDictionaryDao maps codes to and from them.
 */
package com.selberel.pma.activity.buy;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.InvoiceSpinnerAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.DataDictionaryDao;
import com.selberel.pma.db.OrderDao2;
import com.selberel.pma.entity.DataDictionaryBean;
import com.selberel.pma.entity.DataDictionaryListBean;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class OpenInvoiceActivity extends BaseActivity {

	private EditText raiseHeadEdit;

	private EditText consigneeEdit;

	private EditText takeAddressEdit;

	private EditText contactNumberEdit;

	private RadioGroup invoiceYesNoGroup;

	private RadioGroup invoiceClassifyGroup;

	Spinner invoiceTypeSpinner;

	/**
	 * Holds content texts, not codes; it is created lazily by fillTypeList and shared with
	 * typeAdapter.
	 */
	List<String> invoiceTypeList;

	InvoiceSpinnerAdapter typeAdapter;

	/**
	 * Stays N until the yes/no radio or the stored order supplies another value.
	 */
	private String needInvoice = "N";

	/**
	 * Defaults to the company title type until a radio or the stored order changes it.
	 */
	private String invoiceTitleType = "C";

	private DataDictionaryDao dictionaryDao;
	
	private OrderDao2 orderDao;

	private BroadcastReceiver receiver = new InvoiceResultReceiver(this);

	public OpenInvoiceActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_invoice);
		registerReceivers();
		initViews();
		bindListeners();
		requestDictionary(10073);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private void bindListeners() {
		invoiceTypeSpinner.setOnItemSelectedListener(new InvoiceSpinnerListener(this));
		invoiceYesNoGroup.setOnCheckedChangeListener(new InvoiceRadioListener(this));
		invoiceClassifyGroup.setOnCheckedChangeListener(new InvoiceTypeRadioListener(this));
	}

	/**
	 * The order of steps matters. Both DAOs must exist before loadInvoice, loadInvoice must create
	 * invoiceTypeList before the adapter wraps it, and selectCurrentType must run after the
	 * adapter is set.
	 */
	private void initViews() {
		dictionaryDao = DataDictionaryDao.getInstance();
		orderDao = OrderDao2.getInstance();
		raiseHeadEdit = (EditText) findViewById(R.id.open_invoice_raise_head);
		consigneeEdit = (EditText) findViewById(R.id.open_invoice_consignee);
		takeAddressEdit = (EditText) findViewById(R.id.open_invoice_take_address);
		contactNumberEdit = (EditText) findViewById(R.id.open_invoice_con_number);
		invoiceTypeSpinner = (Spinner) findViewById(R.id.open_invoice_content);
		invoiceYesNoGroup = (RadioGroup) findViewById(R.id.open_invoice_yesandnot);
		invoiceClassifyGroup = (RadioGroup) findViewById(R.id.open_invoice_classify);
		loadInvoice(true);
		typeAdapter = new InvoiceSpinnerAdapter(this, invoiceTypeList);
		invoiceTypeSpinner.setAdapter(typeAdapter);
		selectCurrentType();
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.open_invoice_back:
			finish();
			break;
		case R.id.open_invoice_sure:
			saveInvoice();
			// submitInvoiceAction is one of the actions MakeSurePayActivity's payResultReceiver is
			// registered for, so saving here notifies that screen before this one closes.
			Intent intent = new Intent(AppState.getInstance().submitInvoiceAction);
			sendBroadcast(intent);
			finish();
			break;
		}
	}

	/**
	 * Decides by the checked button's text within each group. Only the text 是 gives Y and only 个人
	 * gives P; every other label falls to N or C.
	 */
	final void onOptionChecked(RadioGroup group, RadioButton button) {
		String buttonText = button.getText().toString();
		switch (group.getId()) {
		case R.id.open_invoice_yesandnot:// 是否开发票；
			if ("是".equals(buttonText)) {
				needInvoice = "Y";
			} else {
				needInvoice = "N";
			}
			break;
		case R.id.open_invoice_classify:
			if ("个人".equals(buttonText)) {// 个人；
				invoiceTitleType = "P";
			} else {// 公司；
				invoiceTitleType = "C";
			}
			break;
		}
	}

	/**
	 * Maps the stored type code to its content text and selects the first spinner row with that
	 * text. For example, a code whose content sits at row 2 selects row 2. A null code or no
	 * matching row leaves the selection as it was.
	 */
	final void selectCurrentType() {
		OrderBean order = orderDao.getFirst();
		String typeCode = order.getInvoice_type();
		if (typeCode != null) {
			for (int index = 0; index < invoiceTypeList.size(); index++) {
				if (invoiceTypeList.get(index).equals(dictionaryDao.getContentByCode(typeCode))) {
					invoiceTypeSpinner.setSelection(index);
					break;
				}
			}
		}
	}

	private void saveInvoice() {
		OrderBean invoice = new OrderBean();
		invoice.setNeed_invoice(needInvoice);
		invoice.setInvoice_title_type(invoiceTitleType);
		// The selected row text is turned back into a code. The fresh OrderBean carries only
		// invoice fields into updateInvoice.
		invoice.setInvoice_type(dictionaryDao.getCodeByContent((String) invoiceTypeSpinner.getSelectedItem()));
		invoice.setInvoice_title(raiseHeadEdit.getText().toString());
		invoice.setPay_men(consigneeEdit.getText().toString());
		invoice.setMember_addr(takeAddressEdit.getText().toString());
		invoice.setMember_tel(contactNumberEdit.getText().toString());
		orderDao.updateInvoice(invoice);
	}

	/**
	 * Always refreshes the type list from the dictionary table. With flag true it also copies each
	 * non-null invoice field of the first stored order into the form and radio state, and leaves
	 * fields whose stored value is null untouched.
	 */
	void loadInvoice(boolean flag) {
		fillTypeList(dictionaryDao.getAll());
		if (flag) {
			OrderBean invoice = orderDao.getFirst();
			if (invoice.getNeed_invoice() != null) {
				// The state variables take whatever setRadioButtonDrawable returns for the stored
				// value, so the radios and the saved values stay in step.
				needInvoice = CommonUtils.setRadioButtonDrawable(invoiceYesNoGroup, invoice.getNeed_invoice());
			}
			if (invoice.getInvoice_title_type() != null) {
				invoiceTitleType = CommonUtils.setRadioButtonDrawable(invoiceClassifyGroup, invoice.getInvoice_title_type());
			}
			if (invoice.getInvoice_title() != null) {
				raiseHeadEdit.setText(invoice.getInvoice_title());
			}
			if (invoice.getPay_men() != null) {
				consigneeEdit.setText(invoice.getPay_men());
			}
			if (invoice.getMember_addr() != null) {
				takeAddressEdit.setText(invoice.getMember_addr());
			}
			if (invoice.getMember_tel() != null) {
				contactNumberEdit.setText(invoice.getMember_tel());
			}
		}
	}

	/**
	 * Clears and refills the existing list instead of replacing it, so typeAdapter keeps holding
	 * the same list instance. An empty dictionary leaves the list empty.
	 */
	private void fillTypeList(List<DataDictionaryBean> listB) {
		if (invoiceTypeList == null) {
			invoiceTypeList = new ArrayList<String>();
		}
		invoiceTypeList.clear();
		for (DataDictionaryBean dictionary : listB) {
			invoiceTypeList.add(dictionary.getDd_content());
		}
	}

	private void requestDictionary(int i) {
		if (i == 10073) {
			DataDictionaryListBean dictionaryRequest = new DataDictionaryListBean();
			new RequestTask(this, i, dictionaryRequest);
			ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
		}
	}

	/**
	 * The single filter listens for invoiceTypeAction; onDestroy removes this registration.
	 */
	public void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppState.getInstance().invoiceTypeAction);
		registerReceiver(receiver, filter);
	}
}
