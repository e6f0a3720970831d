/*
 * Shows the holding records of one coin in a list under a summary header, starting from JSON
 * extras and refreshing through the presenter. initParams decodes the "data" extra into mEntity,
 * mData and mCoinId, and the "pieData" extra into mPie. initViews wraps AssetListAdapter in a
 * HeaderAndFooterWrapper. initListeners uses mInnerAdapter, which is only created in initViews, so
 * initViews must run first. When the presenter delivers a fresh list, showData picks this coin's
 * entry by mCoinId, rebuilds the pie slices over every entry and refills the header and the list.
 */
package com.torsalix.x_token.ui.view.assets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.ui.widget.pullpush.adapter.HeaderAndFooterWrapper;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityAssetLsitBinding;
import com.torsalix.x_token.databinding.ItemPositionDetailHeaderBinding;
import com.torsalix.x_token.entity.AssetEntity;
import com.torsalix.x_token.entity.AssetListEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.assets.adapter.AssetListAdapter;
import com.torsalix.x_token.ui.view.assets.contract.AssetListContract;
import com.torsalix.x_token.ui.view.assets.presenter.AssetListPresenter;
import com.torsalix.x_token.ui.view.assets.widget.PieView;
import com.torsalix.x_token.util.bus.AppEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AssetListActivity extends BaseActivity implements AssetListContract.View, View.OnClickListener {
	ActivityAssetLsitBinding mBinding;
	@Inject
	AssetListPresenter mPresenter;
	private ItemPositionDetailHeaderBinding mHeaderBinding;
	private HeaderAndFooterWrapper mAdapter;
	private AssetListAdapter mInnerAdapter;
	/**
	 * initParams replaces this with the entity's records. After that, showData and deleteSuccess
	 * only change it in place, and it is the same list that initViews gives to AssetListAdapter.
	 */
	private List<AssetEntity> mData = new ArrayList<>();
	private AssetListEntity mEntity;
	/**
	 * This coin's pie slice. Its start angle and sweep draw the header ring, and its percentage
	 * becomes the asset-share text. It starts from the "pieData" extra and is replaced by
	 * setScaleData.
	 */
	private PieView.PieData mPie;
	private List<PieView.PieData> mPieList = new ArrayList<>();
	private float mTotal;
	/**
	 * The key showData uses to find this coin's entry among all entries returned by the presenter.
	 */
	private String mCoinId;


	/**
	 * Both strings are JSON. entity1 must decode to AssetListEntity and entity to PieView.PieData,
	 * as initParams expects.
	 */
	public static void launch(Activity activity, String entity1, String entity) {
		Intent intent = new Intent(activity, AssetListActivity.class);
		intent.putExtra("data", entity1);
		intent.putExtra("pieData", entity);
		activity.startActivity(intent);
		openAnimHorizontal(activity);
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected IYYPresenter getPresenter() {
		return mPresenter;
	}

	@Override
	protected void initBinding() {
		mBinding = (ActivityAssetLsitBinding) mViewDataBinding;
		mBinding.setClick(this);
	}

	@Override
	public void initParams() {
		mEntity = JSON.parseObject(getIntent().getStringExtra("data"), AssetListEntity.class);
		mPie = JSON.parseObject(getIntent().getStringExtra("pieData"), PieView.PieData.class);
		// mData and mCoinId are replaced only when the "data" extra produced an entity; otherwise
		// they keep their initial values.
		if (mEntity != null) {
			mData = mEntity.getDataArr();
			mCoinId = mEntity.getCoin_id();
		}
	}

	@Override
	public void initListeners() {
		mInnerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
			@Override
			public void onItemClickListener(View view, int position) {
				if (mData.size() == 0) {
					return;
				}
				// The tapped record is passed as JSON, and true is passed as the third argument to
				// AddAssetActivity.launch.
				AddAssetActivity.launch(mActivity, JSON.toJSONString(mData.get(position)), true);
			}
		});
		mInnerAdapter.setOnDeleteListener(new AssetListAdapter.onDeleteListener() {
			@Override
			public void onDelete(int position) {
				// Only an index inside mData reaches the presenter. The position is passed along
				// so that deleteSuccess can remove the same row.
				if (position < 0 || mData.size() <= 0 || position >= mData.size()) {
					return;
				}
				mPresenter.delete(mData.get(position).getId() + "", position);
			}
		});
	}

	@Override
	public void initViews() {
		// This relies on initParams having produced mEntity.
		mBinding.tvTitle.setText(mEntity.getSymbol());
		mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.item_position_detail_header, null, false);
		mInnerAdapter = new AssetListAdapter(mData, mActivity);
		mAdapter = new HeaderAndFooterWrapper(mInnerAdapter);
		mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
		mBinding.rv.setAdapter(mAdapter);
		// The header row sits above the inner adapter's rows, so the list shows the summary first.
		mAdapter.addHeaderView(mHeaderBinding.getRoot());
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void getData() {
		mPresenter.getData();
	}

	@Override
	public void finish() {
		super.finish();
		closeAnimHorizontal(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				backAction();
				break;
		}
	}


	@Override
	public void showData(List<AssetListEntity> entities) {
		// If more than one entry has this coin id, their records are joined, and mEntity and index
		// end on the last match. If none match, data stays empty and index stays 0.
		List<AssetEntity> data = new ArrayList<>();
		int len = entities.size();
		int index = 0;
		for (int i = 0; i < len; i++) {
			if (entities.get(i).getCoin_id().equals(mCoinId)) {
				mEntity = entities.get(i);
				data.addAll(entities.get(i).getDataArr());
				index = i;
			}
		}
		List<Float> list = new ArrayList<>();
		double total = 0.0d;
		// Every entry's profit_usd becomes one slice value, so the pie shows each coin's share of
		// the whole value, not just this coin's share.
		for (AssetListEntity entity : entities) {
			total += entity.getProfit_usd();
			list.add(Float.valueOf(entity.getProfit_usd() + ""));
		}
		if (data.size() == 0) {
			// 20.00 is passed only to obtain the currency unit in strArray[1]; the header then
			// shows zeros in that unit.
			String[] strArray = CoinPriceManager.getAmountAndUnit(20.00);
			String unit = strArray[1];
			mHeaderBinding.myView.setData(100, 0.0, unit + "0.00", unit + "0.00", "0.00%", true);
			mHeaderBinding.tvAssetScale.setText("0.0%");
			mHeaderBinding.tvCoinCount.setText("0");
			mHeaderBinding.tvRate.setText("0.0%");
			mHeaderBinding.tvNowPrice.setText("0.000");
			mHeaderBinding.pvScale.setData(0, 0, 0);
		} else {
			// The slices come first: the header reads this coin's share from mPie.
			setScaleData(list, Float.valueOf(total + ""), index);
			initHeaderView();
		}
		// The list is refilled in place, and then the wrapper is told to redraw header and rows.
		mData.clear();
		mData.addAll(data);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 设置数据
	 *
	 * @param entities
	 */
	public void setScaleData(List<Float> entities, Float total, int collectCount) {
		// Each slice's share is its value divided by the sum of all values, and its sweep is that
		// share of 360 degrees. The first slice starts at 90 and each later one starts where the
		// previous ended. collectCount is the index of this coin's entry, and its slice becomes
		// mPie.
		mPieList.clear();
		mTotal = total;

		float sumary = 0;
		for (float d : entities) {
			sumary += d;
		}
		int len = entities.size();
		PieView.PieData pie;
		float angle = 90;
		float percent;
		for (int i = 0; i < len; i++) {
			// For example, values 30 and 70 sum to 100. The first slice is 0.3, sweeping 108
			// degrees from 90. The second is 0.7, sweeping 252 degrees from 198.
			percent = entities.get(i) / sumary;
			float degree = 360f * percent;
			pie = new PieView.PieData(angle, degree);
			pie.setValue(percent);//设置参数
			pie.setPercentage(percent);
			pie.setAngle(degree);
			angle += degree;
			mPieList.add(pie);
		}
		// The slice list is empty only when no entries were given. The header is then zeroed and
		// mPie keeps its earlier value.
		if (mPieList.size() == 0) {
			String[] strArray = CoinPriceManager.getAmountAndUnit(20.00);
			String unit = strArray[1];
			mHeaderBinding.myView.setData(100, 0.0, unit + "0.00", unit + "0.00", "0.00%", true);
			mHeaderBinding.tvAssetScale.setText("0.0%");
			mHeaderBinding.tvCoinCount.setText("0");
			mHeaderBinding.tvRate.setText("0.0%");
			mHeaderBinding.tvNowPrice.setText("0.000");
		} else {
			mPie = mPieList.get(collectCount);
		}
	}

	@Override
	public void deleteSuccess(int position) {
		// position is the index the delete listener sent to the presenter. When the last record is
		// gone, the header falls back to zeros in the current unit.
		if (mData.size() != 0) {
			mData.remove(position);
		}
		if (mData.size() == 0) {
			String[] strArray = CoinPriceManager.getAmountAndUnit(20.00);
			String unit = strArray[1];
			mHeaderBinding.myView.setData(100, 0.0, unit + "0.00", unit + "0.00", "0.00%", true);
			mHeaderBinding.tvAssetScale.setText("0.0%");
			mHeaderBinding.tvCoinCount.setText("0");
			mHeaderBinding.tvRate.setText("0.0%");
			mHeaderBinding.tvNowPrice.setText("0.000");
		}
		// Both adapters are notified: the inner one for its rows and the wrapper for the combined
		// header-and-rows list.
		mInnerAdapter.notifyDataSetChanged();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void handleErr() {

	}

	@SuppressLint("SetTextI18n")
	private void initHeaderView() {
		mHeaderBinding.tvCoinCount.setText(mEntity.getAmount() + mEntity.getSymbol() );
		// getAmountAndUnit returns the formatted amount in [0] and the unit in [1]. Commas are
		// stripped before the amount is reformatted, with language setting 0 taking the string
		// formatter and any other setting the double-based one.
		String[] p = CoinPriceManager.getAmountAndUnit(mEntity.getProfit_usd());
		String[] vol;
		if (ConfigManager.getLanguageSetting() == 0) {
			vol = TextUtil.formatVol(p[0].replace(",", ""));
		} else {
			vol = TextUtil.formatVolEn(TextUtil.getDouble(p[0].replace(",", "")));
		}
		mHeaderBinding.tvNowPrice.setText("≈" + p[1] + vol[0] + vol[1]);
		// base is the value before today's change. For example, profit_usd 110 and
		// today_profit_usd 10 give base 100 and scale 0.1, shown as "+10.00%" in the rise color. A
		// zero base shows "+0.00%".
		double base = mEntity.getProfit_usd() - mEntity.getToday_profit_usd();
		double scale = base == 0 ? 0 : mEntity.getToday_profit_usd() / base;
		String todayScale;
		if (scale >= 0) {
			todayScale = "+" + TextUtil.formatNum(scale * 100, 2) + "%";
			mHeaderBinding.tvRate.setTextColor(ConfigManager.getRiseColor(mActivity));
			mHeaderBinding.tvToday.setTextColor(ConfigManager.getRiseColor(mActivity));
		} else {
			todayScale = TextUtil.formatNum(scale * 100, 2) + "%";
			mHeaderBinding.tvRate.setTextColor(ConfigManager.getFallColor(mActivity));
			mHeaderBinding.tvToday.setTextColor(ConfigManager.getFallColor(mActivity));
		}
		mHeaderBinding.tvRate.setText(todayScale);
		//占比
		mHeaderBinding.tvAssetScale.setText((TextUtil.getDouble((Double
				.parseDouble(mPie.getPercentage() + "")) * 100, 2)) + "%");
		mHeaderBinding.pvScale.setData(mPie.getStartAngle(), mPie.getAngle(), 0);
		// a1 is the current value and a2 the total cost. With a1 150 and a2 100, profit is 50 and
		// the rate is 0.5, shown with a "+". A zero cost sets the rate to Double.MAX_VALUE, which
		// is shown as "--".
		double a1 = mEntity.getProfit_usd();
		double a2 = mEntity.getCost_price_all_usd();
		double profit = a1 - a2;
		double profitRate = a2 == 0 ? Double.MAX_VALUE : profit / a2;
		String[] sm1Array = CoinPriceManager.getAmountAndUnit(a2);
		String profitStr = "";
		if (profit < 0) {
			profitStr = "-";
		} else {
			profitStr = "+";
		}
		String[] sm2Array = CoinPriceManager.getAmountAndUnit(Math.abs(profit));
		profitStr += sm2Array[1] + sm2Array[0];
		String profitRateStr = "";
		// A negative rate needs no sign added, because the number already carries its minus.
		if (profitRate < 0) {
			profitRateStr = TextUtil.getDouble(profitRate * 100, 2) + "%";
		} else if (profitRate == Double.MAX_VALUE) {
			profitRateStr = "--";
		} else {
			profitRateStr = "+" + TextUtil.getDouble(profitRate * 100, 2) + "%";
		}
		// The chart receives the cost and the absolute profit. The last argument is false for zero
		// profit, even though the text shows "+".
		mHeaderBinding.myView.setData(a2, Math.abs(profit),
				sm1Array[1] + sm1Array[0], profitStr, profitRateStr, profit > 0);
	}

	/**
	 * Any position change or added position reloads the data through the presenter, which leads
	 * back to showData.
	 */
	@Subscribe
	public void onAppEvent(AppEvent event) {
		switch (event.getType()) {
			case POSITION_CHANGE:
			case ADD_POSITION:
				getData();
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_asset_lsit;
	}

}
