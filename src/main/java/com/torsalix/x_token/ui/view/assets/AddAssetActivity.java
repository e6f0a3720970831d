/*
 * Records one coin holding, either new or an edit of an existing one, with its quantity, per-unit
 * price, total price, purchase date, price unit and where it is held (an exchange or a wallet
 * address). initParams parses the intent's "data" extra into either an AssetEntity (update) or a
 * MarketEntity (add), and initViews builds the form from whichever of the two is set. Three text
 * watchers keep quantity, unit price and total price consistent; they share the flag field so that
 * their setText calls on each other do not recurse, and each one refreshes the Save button. Saving
 * reads the form and calls the presenter's add or update method; onHandleSuccess then posts an
 * ADD_POSITION event and closes the screen.
 */
package com.torsalix.x_token.ui.view.assets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.DateUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ActivityAddPositionBinding;
import com.torsalix.x_token.databinding.LayoutAddressTypeBinding;
import com.torsalix.x_token.databinding.LayoutUnitBinding;
import com.torsalix.x_token.entity.AssetEntity;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.assets.contract.AddAssetContract;
import com.torsalix.x_token.ui.view.assets.presenter.AddAssetPresenter;
import com.torsalix.x_token.ui.view.main.SearchActivity;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * Also serves as the click listener for the main layout and for both bottom-sheet layouts, so
 * every clickable id from all three is handled in the one onClick switch.
 */
public class AddAssetActivity extends BaseActivity implements AddAssetContract.View, View.OnClickListener {
    ActivityAddPositionBinding mBinding;
    /**
     * mEntity and mData are mutually exclusive: initParams fills exactly one of them, depending on
     * the "isUpdate" extra.
     */
    private MarketEntity mEntity; // set when adding a new position
    private Dialog mUnitDialog;
    private LayoutUnitBinding mUnitBinding;
    private Dialog mAddressDialog;
    private LayoutAddressTypeBinding mAddressBinding;
    private ClipboardManager mClipboard;
    /**
     * Exchange picked on this screen through onActivityResult; when saving it takes precedence
     * over the exchange stored in mData.
     */
    private MarketEntity mExchange;
    private AssetEntity mData; // set when updating an existing position
    /**
     * Built in initViews with pattern "###0.##########": no grouping and at most ten fraction
     * digits, with trailing zeros dropped, so 6.0 prints as "6" and 2.5 as "2.5".
     */
    private DecimalFormat decimalFormat;
    /**
     * Initial date for the picker. monthOfYear is zero-based, as DatePickerDialog expects; it
     * starts as today and is replaced by the stored buy date when editing.
     */
    private int year, monthOfYear, dayOfMonth;

    /**
     * Opens the screen in add mode; data must be a JSON MarketEntity, because initParams parses it
     * that way when "isUpdate" is absent.
     */
    public static void launch(Activity activity, String data){
        Intent intent = new Intent(activity, AddAssetActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
        openAnimHorizontal(activity);
    }

    /**
     * With isUpdate true, data must be a JSON AssetEntity; with false it behaves like the
     * two-argument launch.
     */
    public static void launch(Activity activity, String data, boolean isUpdate){
        Intent intent = new Intent(activity, AddAssetActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("isUpdate", isUpdate);
        activity.startActivity(intent);
        openAnimHorizontal(activity);
    }

    @Inject AddAssetPresenter mPresenter;

    @Override
    protected void initInject() {
        // Fills the @Inject fields, including mPresenter, from the activity component; this has to
        // run before any click reaches the presenter.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityAddPositionBinding) mViewDataBinding;
        // Routes the main layout's click bindings to onClick.
        mBinding.setClick(this);
    }

    @Override
    public void initParams() {
        // The flag decides how the same "data" string is parsed; a missing flag counts as add
        // mode.
        if(getIntent().getBooleanExtra("isUpdate", false)){
            mData = JSONObject.parseObject(getIntent().getStringExtra("data"), AssetEntity.class);
        }else{
            mEntity = JSONObject.parseObject(getIntent().getStringExtra("data"), MarketEntity.class);
        }
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_position;
    }

    @Override
    public void initViews() {
        if(mData!=null){
            mBinding.tvTitle.setText(mActivity.getResources().getString(R.string.position_update_position_label));
        }else{
            mBinding.tvTitle.setText(mActivity.getResources().getString(R.string.position_add_position_label));
        }


        // Formats every value the watchers write back into the price fields.
        decimalFormat = new DecimalFormat("###0.##########");
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Both sheet layouts are inflated here, so showUnitDialog, showAddressDialog and
        // updateUnitItem depend on initViews having run first.
        mUnitBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.layout_unit, null, false);
        mUnitBinding.setClick(this);
        mAddressBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.layout_address_type, null, false);
        mAddressBinding.setClick(this);

        // Makes the buy-time field non-editable and keeps the keyboard from appearing; a tap on it
        // reaches onClick and opens showDate instead.
        mBinding.etBuyTime.setFocusable(false);
        mBinding.etBuyTime.setFocusableInTouchMode(false);
        mBinding.etBuyTime.setInputType(InputType.TYPE_NULL);

        // Default state is exchange mode; the edit branch below may switch it to wallet mode.
        mBinding.ciWalletAddress.setVisibility(View.GONE);
        mBinding.ciSelectExchange.setVisibility(View.VISIBLE);

        TotalWatcher totalWatcher;
        SingleWatcher singleWatcher;
        CountWatcher countWatcher = new CountWatcher();

        totalWatcher = new TotalWatcher();
        singleWatcher = new SingleWatcher();

        // The watchers are attached before the prefill below, so each prefill setText also runs
        // them, recomputing the linked price field and the Save button state.
        mBinding.etTotalPrice.addTextChangedListener(totalWatcher);

        mBinding.etSinglePrice.addTextChangedListener(singleWatcher);

        mBinding.etCount.addTextChangedListener(countWatcher);

        String tvNoticeText = "";
        // editing an existing position: prefill the form from it
        if(mData != null){
            // Assumes formatyMd returns three dash-separated parts, year-month-day; a month part
            // of "03", for example, becomes monthOfYear 2, because the picker counts months from
            // zero.
            String formatyMd = DateUtil.formatyMd(TextUtil.getLong(mData.getBuy_timestamp()));
            String[] split = formatyMd.split("-");
            year = Integer.parseInt(split[0]);
            monthOfYear = Integer.parseInt(split[1]) - 1;
            dayOfMonth = Integer.parseInt(split[2]);
            // no exchange set: the position is either unassigned or held at a wallet address
            if(TextUtils.isEmpty(mData.getExchange_id())){
                if(TextUtils.isEmpty(mData.getAddress())){
                    mBinding.ciWalletAddress.setVisibility(View.GONE);
                    mBinding.ciSelectExchange.setVisibility(View.VISIBLE);
                    mBinding.rbExchange.setChecked(true);
                    mBinding.rbWwallet.setChecked(false);
                }else{
                    mBinding.ciWalletAddress.setVisibility(View.VISIBLE);
                    mBinding.ciSelectExchange.setVisibility(View.GONE);
                    mBinding.ciWalletAddress.setRightText(mData.getAddress());
                    mBinding.rbWwallet.setChecked(true);
                    mBinding.rbExchange.setChecked(false);
                }
            }else{
                // Copies the English name into the empty local-name field so that the label below
                // is never blank when the language setting is 0.
                if(TextUtils.isEmpty(mData.getExchange_cn_name())){
                    mData.setExchange_cn_name(mData.getExchange_en_name());
                }
                mBinding.ciSelectExchange.setRightText(ConfigManager.getLanguageSetting()==0 ? mData.getExchange_cn_name() : mData.getExchange_en_name());

            }

            // Language setting 0 selects the first notice template; any other value selects the
            // English one. Both are HTML rendered through Html.fromHtml, with the coin name and
            // symbol highlighted.
            if(ConfigManager.getLanguageSetting()==0){
                tvNoticeText = "<font color=\"#363647\"> \u8bf7\u586b\u5199\u60a8\u8d2d\u4e70</font><font color=\"#2B77EC\">" + mData.getEn_name() + "(" + mData.getSymbol()+")" + "</font><font color=\"#363647\">\u65f6\u7684\u91d1\u989d\u6570 </font>";
            }else{
                tvNoticeText = "<font color=\"#363647\"> Please fill in the amount when you purchased</font><font color=\"#2B77EC\"> " + mData.getEn_name() + "(" + mData.getSymbol() +")"+"</font>";
            }
            mBinding.etSinglePrice.setText( mData.getCost_price() );
            mBinding.etBuyTime.setText( formatyMd );
            mBinding.etCount.setText( mData.getAmount() );
            mBinding.tvNotice.setText( Html.fromHtml(tvNoticeText) );
            mBinding.tvCount.setText(mData.getSymbol());
            mBinding.etTotalPrice.setText(mData.getCost_price_all());
            // These labels are overwritten at once by updateUnitItem below, which writes the unit
            // string resource for the stored anchor.
            mBinding.tvSinglePrice.setText(mData.getAnchor());
            mBinding.tvTotalPrice.setText(mData.getAnchor());
            // Price text is the second element of the returned pair followed by the first, passed
            // into the latest_global_price format string.
            String[] splits = CoinPriceManager.getAmountAndUnit(TextUtil.getDouble(mData.getPrice_usd())  );
            String lately = splits[1] + splits[0];
            mBinding.tvPrice.setText(mActivity.getResources().getString(R.string.latest_global_price, lately));

            updateUnitItem(mData.getAnchor());

        }else if(mEntity != null){
            // An empty unit makes updateUnitItem fall back to AppCfg.mPriceUnit.
            updateUnitItem("");

            if (ConfigManager.getLanguageSetting() == 0){
                tvNoticeText = "<font color=\"#363647\"> \u8bf7\u586b\u5199\u60a8\u8d2d\u4e70</font><font color=\"#2B77EC\">" + mEntity.getEn_name() + "(" + mEntity.getSymbol() + ")" + "</font><font color=\"#363647\">\u65f6\u7684\u91d1\u989d\u6570 </font>";
            }else{
                tvNoticeText = "<font color=\"#363647\"> Please fill in the amount when you purchased</font><font color=\"#2B77EC\"> " + mEntity.getEn_name() + "(" + mEntity.getSymbol() + ")" + "</font>";
            }

            String[] splits = CoinPriceManager.getAmountAndUnit(mEntity.getPrice_usd());
            String  lately = splits[1] + splits[0];
            mBinding.tvPrice.setText(mActivity.getResources().getString(R.string.latest_global_price, lately));
            mBinding.tvCount.setText(mEntity.getSymbol());
        }

        // If neither entity is set, the notice is set from an empty string.
        mBinding.tvNotice.setText( Html.fromHtml( tvNoticeText ) );
        mClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void initListeners() {
        // Switches which location row is visible; the saved location type is later read from
        // rbExchange, not from this listener.
        mBinding.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_wwallet: // wallet
                        mBinding.ciSelectExchange.setVisibility(View.GONE);
                        mBinding.ciWalletAddress.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_exchange: // exchange
                        mBinding.ciSelectExchange.setVisibility(View.VISIBLE);
                        mBinding.ciWalletAddress.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Shared by SingleWatcher and TotalWatcher. A watcher that finds it true clears it and writes
     * the other field; that write fires the other watcher synchronously, which finds it false and
     * only sets it back to true.
     */
    private boolean flag = true; // keeps the single and total price watchers from updating each other endlessly

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_btc:
                // The four unit ids exist only in the unit sheet, so this dialog has already been
                // created by showUnitDialog when they are clicked.
                mUnitDialog.dismiss();
                updateUnitItem(mActivity.getResources().getString(R.string.unit_btc));
                break;
            case R.id.tv_eth:
                mUnitDialog.dismiss();
                updateUnitItem(mActivity.getResources().getString(R.string.unit_eth));
                break;
            case R.id.tv_usd:
                mUnitDialog.dismiss();
                updateUnitItem(mActivity.getResources().getString(R.string.unit_usd));
                break;
            case R.id.tv_cny:
                mUnitDialog.dismiss();
                updateUnitItem(mActivity.getResources().getString(R.string.unit_cny));
                break;
            // Both sheet layouts use this id; the unit sheet is checked first, and only one sheet
            // is expected to be showing at a time.
            case R.id.tv_cancel:
                if(mUnitDialog != null && mUnitDialog.isShowing()){
                    mUnitDialog.dismiss();
                    break;
                }
                if(mAddressDialog != null && mAddressDialog.isShowing()){
                    mAddressDialog.dismiss();
                }
                break;
            case R.id.tv_qrcode:  // scan the address from a QR code
                QRScanActivity.launch(this);
                break;
            case R.id.tv_clipboard:
                String clipboard = getClipboardData();
                mBinding.ciWalletAddress.setRightText(clipboard);
                // The clipboard id belongs to the address sheet, so mAddressDialog exists here; an
                // empty clipboard writes an empty address.
                mAddressDialog.dismiss();
                break;
            case R.id.ci_wallet_address: // wallet address
                showAddressDialog();
                break;
            case R.id.ci_select_exchange: // exchange
                // The chosen exchange comes back through onActivityResult with request code 1 and
                // result code 273.
                SearchActivity.launch(mActivity, 2);
                break;
            case R.id.et_buy_time:
                showDate();
                break;
            case R.id.tv_single_price:
            case R.id.tv_total_price:
                showUnitDialog();
                break;
            case R.id.iv_back:
                backAction();
                break;
            case R.id.tv_save:
                String count = mBinding.etCount.getText().toString();

                // A blank or zero quantity is rejected with a toast before anything is sent.
                if(TextUtil.getDouble(count) == 0){
                    showToast(R.string.buy_in_quality_0);
                    return;
                }

                String singlePrice = mBinding.etSinglePrice.getText().toString();
                String totalPrice = mBinding.etTotalPrice.getText().toString();
                String buyTime = mBinding.etBuyTime.getText().toString();
                // Falls back to the current time in seconds if the date text cannot be parsed;
                // otherwise the local-midnight millis of the picked day are divided down to
                // seconds.
                long buyTimeInt = System.currentTimeMillis() / 1000;
                try {
                    buyTimeInt = DateUtil.stringToLong(buyTime, "yyyy-MM-dd") / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Relies on initParams having set one of the two entities.
                String coinId = mEntity == null ? mData.getCoin_id() : mEntity.getCoin_id();

                String address = "";
                int addressType = 0;
                String exchangeName = "";
                // Exchange mode sends an exchange id and an empty address; wallet mode sends the
                // row's address text and an empty exchange id.
                if(mBinding.rbExchange.isChecked()){
                    addressType = 0;
                    // exchange of the edited position
                    if(mData != null){
                        exchangeName = mData.getExchange_id();
                    }
                    // a newly picked exchange takes precedence
                    if(mExchange != null){
                        exchangeName = mExchange.getExchangeId();
                    }
                }else{ // wallet address
                    address = mBinding.ciWalletAddress.getRightTextText();
                    addressType = 1;
                }

                // The anchor sent is the unit label text, which updateUnitItem sets from the unit
                // string resources.
                String anchor = mBinding.tvSinglePrice.getText().toString();
                if(mData == null){ // add
                    if(addressType == 0){
                        mPresenter.addAPosition(coinId, count, singlePrice, exchangeName,
                                String.format("%s", buyTimeInt),
                                anchor, "", totalPrice, "");
                    }else{
                        mPresenter.addAPosition(coinId, count, singlePrice, "",
                                String.format("%s", buyTimeInt),
                                anchor, "", totalPrice, address);
                    }
                }else{ // update
                    if(addressType == 0){
                        // Update also sends the existing position id, formatted as a string.
                        mPresenter.updatePosition(String.format("%s",mData.getId()),
                                coinId, count, singlePrice, exchangeName,
                                String.format("%s", buyTimeInt),
                                anchor, "", totalPrice, "");
                    }else{
                        mPresenter.updatePosition(String.format("%s",mData.getId()),
                                coinId, count, singlePrice, "",
                                String.format("%s", buyTimeInt),
                                anchor, "", totalPrice, address);
                    }
                }
                break;
        }
    }

    /**
     * Runs on each quantity change and recomputes the total as quantity times unit price, using 1
     * when the quantity field is blank.
     */
    class CountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            double acount = 1;
            if(!TextUtils.isEmpty( mBinding.etCount.getText().toString().trim())) {
                acount = TextUtil.getDouble(mBinding.etCount.getText().toString().trim(), 10);
            }

            String total = mBinding.etTotalPrice.getText().toString();
            String single = mBinding.etSinglePrice.getText().toString();
            double allA = 0;
            double singleA = 0;
            if(!TextUtils.isEmpty(total)){
                allA = TextUtil.getDouble(total, 10);
            }

            if(!TextUtils.isEmpty(single)){
                singleA = TextUtil.getDouble(single, 10);
            }

            // Writes a total only when at least one price field has text. For example, quantity 2
            // and unit price 3 give a total of "6", and that write then fires TotalWatcher.
            if(!TextUtils.isEmpty(total) || !TextUtils.isEmpty(single)){
                double all = acount * singleA;
                String totalStr = decimalFormat.format( TextUtil.getDouble(all, 10));
                mBinding.etTotalPrice.setText(totalStr);
            }

            // Save becomes enabled only when quantity, unit price and total are all non-empty.
            checkEditText();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Runs on each unit-price change and writes unit price times quantity into the total field,
     * again using 1 for a blank quantity.
     */
    class SingleWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A blank unit price neither writes the total nor touches flag.
            if(!TextUtils.isEmpty(mBinding.etSinglePrice.getText().toString().trim())) {
                if(flag){
                    flag = false;
                    String acount = mBinding.etCount.getText().toString();
                    double  accountReal = 1;
                    if(!TextUtils.isEmpty(acount)) {
                        accountReal = TextUtil.getDouble(acount, 10);
                    }

                    // For example, unit price 1.5 with quantity 4 gives 6.0, which is formatted as
                    // "6".
                    double all = TextUtil.getDouble(mBinding.etSinglePrice.getText().toString().trim(), 10) *  accountReal;
                    String totalStr = decimalFormat.format(TextUtil.getDouble(all, 10));
                    mBinding.etTotalPrice.setText(totalStr);
                }else{
                    flag = true;
                }
            }

            checkEditText();


        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Runs on each total-price change and writes total divided by quantity into the unit-price
     * field.
     */
    class TotalWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if(!TextUtils.isEmpty(mBinding.etTotalPrice.getText().toString().trim())) {
                if(flag){
                    flag = false;
                    String acount = mBinding.etCount.getText().toString();
                    double  accountReal = 1;
                    if(!TextUtils.isEmpty(acount)) {
                        accountReal = TextUtil.getDouble(acount, 10);
                    }
                    double all = TextUtil.getDouble(mBinding.etTotalPrice.getText().toString().trim(), 10);

                    // A quantity of 0 skips the division, so the unit price keeps its old text.
                    // Total 10 with quantity 4 gives a unit price of "2.5".
                    if(accountReal != 0){
                        String totalStr = decimalFormat.format(TextUtil.getDouble( all / accountReal, 10));
                        mBinding.etSinglePrice.setText(totalStr);
                    }
                }else{
                    flag = true;
                }
            }

            checkEditText();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onHandleSuccess() {
        // Posted before finish, so subscribers can refresh their position lists; the toast text
        // depends on whether this was an update or an add.
        AppBus.post(new AppEvent(AppEventType.ADD_POSITION));
        if(mData != null){
            ToastUtil.showToast(R.string.position_update_successs);
        }else{
            ToastUtil.showToast(R.string.position_add_success);
        }
        finish();

    }


    // highlights the selected price unit and shows it next to the price fields
    private void updateUnitItem(String unit){
        //draw normal
        mUnitBinding.tvBtc.setTextColor(mActivity.getResources().getColor(R.color.color_blue));
        // Every item is first reset to the normal color, so exactly one ends up highlighted after
        // the switch below.
        mUnitBinding.tvEth.setTextColor(mActivity.getResources().getColor(R.color.color_blue));
        mUnitBinding.tvUsd.setTextColor(mActivity.getResources().getColor(R.color.color_blue));
        mUnitBinding.tvCny.setTextColor(mActivity.getResources().getColor(R.color.color_blue));

        if(TextUtils.isEmpty(unit)){
            unit = AppCfg.mPriceUnit;
        }

        // Matches the exact text passed in, such as "BTC". Any unrecognized value, including a
        // blank AppCfg.mPriceUnit, falls through to the default branch, which shows and highlights
        // CNY.
        switch (unit){
            case "BTC":
                mBinding.tvTotalPrice.setText(getString(R.string.unit_btc));
                mBinding.tvSinglePrice.setText( getString(R.string.unit_btc));
                mUnitBinding.tvBtc.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                break;
            case "USD":
                mBinding.tvTotalPrice.setText(getString(R.string.unit_usd));
                mBinding.tvSinglePrice.setText( getString(R.string.unit_usd));
                mUnitBinding.tvUsd.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                break;
            case "CNY":
                mBinding.tvTotalPrice.setText(getString(R.string.unit_cny));
                mBinding.tvSinglePrice.setText( getString(R.string.unit_cny));
                mUnitBinding.tvCny.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                break;
            case "ETH":
                mBinding.tvTotalPrice.setText(getString(R.string.unit_eth));
                mBinding.tvSinglePrice.setText( getString(R.string.unit_eth));
                mUnitBinding.tvEth.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                break;
            default:
                mBinding.tvTotalPrice.setText(getString(R.string.unit_cny));
                mBinding.tvSinglePrice.setText( getString(R.string.unit_cny));
                mUnitBinding.tvCny.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                break;
        }
    }

    private void showUnitDialog(){
        // The dialog is built once on first use and then reused. It is a full-width,
        // bottom-anchored sheet with no title that can be cancelled by Back or by tapping outside.
        if(mUnitDialog == null){
            mUnitDialog = new Dialog(mActivity);
            mUnitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mUnitDialog.setContentView(mUnitBinding.getRoot());
            mUnitDialog.setCancelable(true);
            Window dialogWindow = mUnitDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        mUnitDialog.show();
    }

    /**
     * Opens at the year, monthOfYear and dayOfMonth fields, so editing starts on the stored buy
     * date.
     */
    private void showDate(){
        // date picker for the buy time
        DatePickerDialog datePickerDialog = new DatePickerDialog(AddAssetActivity.this, new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDateSet(DatePicker datePicker, int mYear, int mMonthOfYear, int mDayOfMonth) {
                // the picker's month is zero-based
                mMonthOfYear = mMonthOfYear + 1;
                // The picker's month is zero-based, so the value is incremented first; month and
                // day are then zero-padded, giving for example 3 and 7 as "03" and "07", so the
                // text matches the "yyyy-MM-dd" pattern that the save step parses.
                String month = ""+(mMonthOfYear);
                if(mMonthOfYear<10){
                    month = "0" + month;
                }
                String day = ""+(mDayOfMonth);
                if(mDayOfMonth<10){
                    day = "0" + day;
                }

                mBinding.etBuyTime.setText(mYear + "-" + month + "-" + day);
            }
        }, year, monthOfYear, dayOfMonth);

        final DatePicker datePicker=datePickerDialog.getDatePicker();
        // The range runs from a fixed earliest day up to the local midnight of today, so no future
        // date can be chosen.
        long min=StringDateToLong("2009-01-01");
        long max=StringDateToLong(DateUtil.format(System.currentTimeMillis(),"yyyy-MM-dd"));

        datePicker.setMinDate(min);
        datePicker.setMaxDate(max);
        datePickerDialog.show();
    }

    /**
     * Returns the local-time-zone millis of midnight on a yyyy-MM-dd string, or 0 when parsing
     * fails.
     */
    public static long StringDateToLong(String date) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 273 carries the chosen exchange as a JSON MarketEntity
        // in "data"; it is stored so that saving uses its exchange id.
        if(requestCode == 1 && 273 == resultCode){
            mExchange = JSON.parseObject(data.getStringExtra("data"), MarketEntity.class);
            mBinding.ciSelectExchange.setRightText(mExchange.getName());
        }else if(requestCode == 273 && resultCode == 274){
            // scan result
            String scanResult = data.getStringExtra("result");
            // Request code 273 with result code 274 carries a scanned string in "result", which
            // becomes the wallet address text.
            mBinding.ciWalletAddress.setRightText(scanResult);
        }
    }

    // shows the paste / scan choice for the wallet address
    private void showAddressDialog(){
        // Built once and reused, with the same bottom-sheet window setup as showUnitDialog.
        if(mAddressDialog == null){
            mAddressDialog = new Dialog(mActivity);
            mAddressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mAddressDialog.setContentView(mAddressBinding.getRoot());
            mAddressDialog.setCancelable(true);
            Window dialogWindow = mAddressDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        mAddressDialog.show();
    }

    // text of the first clipboard item
    private String getClipboardData(){
        // Returns an empty string when there is no clip, the clip has no items, or the first item
        // has no text.
        ClipData clipData = mClipboard.getPrimaryClip();
        String pasteString = "";
        if(clipData != null && (clipData.getItemCount() > 0)) {
            ClipData.Item item = clipData.getItemAt(0);
            CharSequence text = item.getText();
            pasteString = text != null ? text.toString() : "";
        }
        return pasteString;
    }

    private void checkEditText(){
        String count = mBinding.etCount.getText().toString().trim();
        String singlePrice = mBinding.etSinglePrice.getText().toString().trim();
        String totalPrice = mBinding.etTotalPrice.getText().toString().trim();
        // Whitespace-only text counts as empty here, while the zero-quantity check happens only
        // when Save is pressed.
        if(TextUtils.isEmpty(count) || TextUtils.isEmpty(singlePrice) || TextUtils.isEmpty(totalPrice)){
            mBinding.tvSave.setEnabled(false);
        }else{
            mBinding.tvSave.setEnabled(true);
        }
    }
}
