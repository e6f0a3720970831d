/*
 * Maps layout resource ids and layout tag strings to binding objects for the data binding library.
 * getDataBinder takes a layout id and a root view, checks that the view's tag names that same
 * layout, and constructs the matching binding class. getLayoutId turns such a tag string back into
 * its layout id, and convertBrIdToString turns a small integer id into a name from a fixed
 * two-entry table. Every tag follows one pattern, "layout/<layout name>_0", and both switches list
 * 136 layouts each, so a layout added to one switch also needs its entry in the other. No method
 * keeps any state apart from the static name table.
 */
package android.databinding;

import com.garrilio.app.R;

/**
 * Concrete DataBinderMapper for this module. It has no instance fields, so a single instance can
 * serve any number of calls in any order. Every lookup is a switch over constants, and the
 * id-to-name table sits in the nested InnerBrLookup class.
 */
class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  /**
   * Takes no arguments and does no setup, because the mapper has no instance state to initialize.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Returns a new binding for a single-root view inflated from layoutId. The layout id picks the
   * case, and the view's tag is then checked against the one tag string that case accepts, so a
   * view from another layout cannot be bound by mistake. A known id has three outcomes: a matching
   * tag returns the binding, a null tag throws RuntimeException, and any other tag throws
   * IllegalArgumentException. An id with no case falls out of the switch and returns null, which
   * is the only path to a null result.
   */
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // Case labels must be compile-time constants, so the R.layout fields used below have to be
    // constant ints. Two layouts sharing one value would fail to compile as duplicate labels.
    switch(layoutId) {
      // Each case body sits in its own braces so that every case can declare its own final local
      // named tag without clashing with the others in the shared switch scope.
      case R.layout.activity_add_position:
        {
          // getTag returns Object, so the tag may be of any type. It is read once and reused for
          // the null check, the comparison and the error message.
          final Object tag = view.getTag();
          // A view without a tag cannot be matched to any layout, so this fails fast with a
          // RuntimeException instead of comparing against null.
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          // The literal is the receiver of equals, so a tag that is not a String, such as an
          // Integer, just compares false and reaches the throw below instead of causing a cast
          // error. Example: the tag "layout/activity_add_position_0" matches and returns an
          // ActivityAddPositionBinding.
          if ("layout/activity_add_position_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityAddPositionBinding(component, view);
          }
          // Reached when the view has a tag that names another layout. For a view tagged
          // "layout/activity_assets_0" passed with this id, the message ends "Received:
          // layout/activity_assets_0". IllegalArgumentException is unchecked, like the
          // RuntimeException above, so callers need not declare it.
          throw new java.lang.IllegalArgumentException("The tag for activity_add_position is invalid. Received: " + tag);
        }
      // Same three-step check as the case above. A view tagged "layout/activity_asset_lsit_0"
      // yields an ActivityAssetLsitBinding built from the given component and view.
      case R.layout.activity_asset_lsit:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_asset_lsit_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityAssetLsitBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_asset_lsit is invalid. Received: " + tag);
        }
      // Only the exact string "layout/activity_assets_0" is accepted. A tag of
      // "layout/activity_assets_1" differs in the suffix and ends in the IllegalArgumentException
      // for activity_assets.
      case R.layout.activity_assets:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_assets_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityAssetsBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_assets is invalid. Received: " + tag);
        }
      // A null tag throws here before any comparison, so the message "view must have a tag" does
      // not name the requested layout. Only the exception type separates it from a mismatch.
      case R.layout.activity_bind_phone:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityBindPhoneBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
      // Passing a view inflated from item_bonus with this id fails. Its tag "layout/item_bonus_0"
      // is not "layout/activity_bonus_0", so the error reports the item_bonus tag.
      case R.layout.activity_bonus:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_bonus_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityBonusBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_bonus is invalid. Received: " + tag);
        }
      // Returns a fresh ActivityBrowserBinding on every matching call. Nothing is cached here, so
      // two calls with the same view build two separate binding objects.
      case R.layout.activity_browser:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_browser_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityBrowserBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_browser is invalid. Received: " + tag);
        }
      // The component argument is handed straight to the binding constructor without inspection,
      // so whatever the caller passes, null included, reaches ActivityChooseRegionBinding
      // unchanged.
      case R.layout.activity_choose_region:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_choose_region_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityChooseRegionBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_choose_region is invalid. Received: " + tag);
        }
      // Case order in this switch carries no meaning. Dispatch goes straight to the matching
      // constant, so a case can move without changing any result.
      case R.layout.activity_contract_us:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_contract_us_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityContractUsBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_contract_us is invalid. Received: " + tag);
        }
      // Worked trace: layoutId R.layout.activity_detail with the tag "layout/activity_detail_0"
      // passes the null check, matches the literal, and returns an ActivityDetailBinding.
      case R.layout.activity_detail:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_detail_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityDetailBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
      // Tag comparison is exact and case-sensitive. "Layout/activity_exchange_0", or the right
      // text with trailing whitespace, is rejected with the IllegalArgumentException.
      case R.layout.activity_exchange:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_exchange_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityExchangeBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_exchange is invalid. Received: " + tag);
        }
      // The error text embeds the tag through string concatenation, which calls its toString. An
      // Integer tag of 5 would read "Received: 5".
      case R.layout.activity_feedback:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_feedback_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityFeedbackBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
      // Adding a layout means adding a block shaped like this one and a matching tag entry in
      // getLayoutId. If either side is missing, id lookups and tag lookups fall out of step.
      case R.layout.activity_float:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_float_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityFloatBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_float is invalid. Received: " + tag);
        }
      // Each case fixes both the accepted tag and the binding class. Here a view tagged
      // "layout/activity_kline_params_0" becomes an ActivityKlineParamsBinding.
      case R.layout.activity_kline_params:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_kline_params_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityKlineParamsBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_kline_params is invalid. Received: " + tag);
        }
      // A view tagged for activity_kline_params, the neighbouring case, is rejected here. Only
      // "layout/activity_kline_setting_0" passes.
      case R.layout.activity_kline_setting:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_kline_setting_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityKlineSettingBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_kline_setting is invalid. Received: " + tag);
        }
      // On a matching tag the method returns from inside the case, so nothing falls through into
      // the next case. Every path out of a case is either a return or a throw.
      case R.layout.activity_login_and_register:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_login_and_register_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityLoginAndRegisterBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_login_and_register is invalid. Received: " + tag);
        }
      // Example of a mismatch: passing a fragment_home root with this id gives "The tag for
      // activity_main is invalid. Received: layout/fragment_home_0".
      case R.layout.activity_main:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_main_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityMainBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
      // activity_manage and fragment_manage below are separate cases with separate tags, so a root
      // from one cannot be bound through the other's id.
      case R.layout.activity_manage:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_manage_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityManageBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_manage is invalid. Received: " + tag);
        }
      // Yields ActivityMarketCapDetailBinding only for the exact tag. Any other non-null tag,
      // String or not, ends in the IllegalArgumentException.
      case R.layout.activity_market_cap_detail:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_market_cap_detail_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityMarketCapDetailBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_market_cap_detail is invalid. Received: " + tag);
        }
      // As in every case, the tag is read from the view passed in, not from its children. The
      // argument must therefore be the view that carries the layout tag.
      case R.layout.activity_market_list:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_market_list_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityMarketListBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_market_list is invalid. Received: " + tag);
        }
      // A view tagged "layout/activity_notice_detail_0" yields an ActivityNoticeDetailBinding.
      // With a null tag, the same call throws RuntimeException instead.
      case R.layout.activity_notice_detail:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_notice_detail_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityNoticeDetailBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_notice_detail is invalid. Received: " + tag);
        }
      // The final local tag cannot be reassigned inside this block, so the value that was compared
      // is the same value shown in the error message.
      case R.layout.activity_pair_detail:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_pair_detail_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityPairDetailBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_pair_detail is invalid. Received: " + tag);
        }
      // activity_price_warning and activity_price_warning_list share a prefix but not a tag.
      // "layout/activity_price_warning_0" matches only this case.
      case R.layout.activity_price_warning:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_price_warning_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityPriceWarningBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_price_warning is invalid. Received: " + tag);
        }
      // A view tagged "layout/activity_price_warning_0" and sent with this id fails, because
      // equals compares the full string and the "_list" part is missing.
      case R.layout.activity_price_warning_list:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_price_warning_list_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityPriceWarningListBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_price_warning_list is invalid. Received: " + tag);
        }
      // Trace: the tag "layout/activity_quote_cate_0" is non-null and equal to the literal, so
      // ActivityQuoteCateBinding(component, view) is returned.
      case R.layout.activity_quote_cate:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_quote_cate_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityQuoteCateBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_quote_cate is invalid. Received: " + tag);
        }
      // Quote-list layouts follow in a row here. Each accepts only its own tag, so their bindings
      // cannot be swapped by passing the wrong id.
      case R.layout.activity_quote_global_list:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_quote_global_list_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityQuoteGlobalListBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_quote_global_list is invalid. Received: " + tag);
        }
      // Returns ActivityQuoteListBinding for "layout/activity_quote_list_0". The similar
      // "layout/activity_quote_global_list_0" is rejected here.
      case R.layout.activity_quote_list:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_quote_list_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityQuoteListBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_quote_list is invalid. Received: " + tag);
        }
      // RuntimeException and IllegalArgumentException are both unchecked, so this method declares
      // no throws clause and callers see these failures only at run time.
      case R.layout.activity_register_phone:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_register_phone_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityRegisterPhoneBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_register_phone is invalid. Received: " + tag);
        }
      // A matching tag yields ActivityResetPasswordBinding. The layoutId alone never decides the
      // result, because the tag must agree as well.
      case R.layout.activity_reset_password:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityResetPasswordBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
      // This case accepts a single tag, the one ending in "_0". Any other suffix on
      // activity_search is treated as invalid.
      case R.layout.activity_search:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_search_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivitySearchBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
      // Builds ActivitySettingBinding. Before the constructor call, this method looks only at the
      // view's tag, not at its type or its children.
      case R.layout.activity_setting:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_setting_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivitySettingBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
      // activity_share here and dialog_share further down are distinct cases, each tied to its own
      // tag and binding class.
      case R.layout.activity_share:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_share_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityShareBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
      // Trace for a null tag: getTag returns null, the check throws RuntimeException "view must
      // have a tag", and no ActivitySplashBinding is created.
      case R.layout.activity_splash:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_splash_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivitySplashBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
      // The layout name already ends in a digit, so its tag reads "layout/activity_user_info_1_0".
      // Only the last "_0" is the suffix, and the whole string must match.
      case R.layout.activity_user_info_1:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_user_info_1_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityUserInfo1Binding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_user_info_1 is invalid. Received: " + tag);
        }
      // Returns ActivityVersionBinding for a matching tag. An unrelated tag produces the exception
      // naming activity_version together with the tag received.
      case R.layout.activity_version:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_version_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityVersionBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_version is invalid. Received: " + tag);
        }
      // The tag "layout/activity_wechat_0" maps to ActivityWechatBinding, and no other tag is
      // accepted for this id.
      case R.layout.activity_wechat:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/activity_wechat_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ActivityWechatBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_wechat is invalid. Received: " + tag);
        }
      // From here on the layout names no longer start with activity_, but the check is unchanged.
      // The tag "layout/component_chart_high_light_0" gives ComponentChartHighLightBinding.
      case R.layout.component_chart_high_light:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/component_chart_high_light_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ComponentChartHighLightBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for component_chart_high_light is invalid. Received: " + tag);
        }
      // The dialog_bottom_ cases start here. Each still demands its own tag, for example
      // "layout/dialog_bottom_frequency_0" for DialogBottomFrequencyBinding.
      case R.layout.dialog_bottom_frequency:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_bottom_frequency_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogBottomFrequencyBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_bottom_frequency is invalid. Received: " + tag);
        }
      // A view tagged for dialog_bottom_frequency and passed with this id is rejected. The message
      // names dialog_bottom_home_default and shows "layout/dialog_bottom_frequency_0" as received.
      case R.layout.dialog_bottom_home_default:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_bottom_home_default_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogBottomHomeDefaultBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_bottom_home_default is invalid. Received: " + tag);
        }
      // dialog_bottom_kline_setting, activity_kline_setting and header_kline_setting are three
      // separate cases. The tag decides which binding a view may receive.
      case R.layout.dialog_bottom_kline_setting:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_bottom_kline_setting_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogBottomKlineSettingBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_bottom_kline_setting is invalid. Received: " + tag);
        }
      // A matching tag returns DialogBottomMultiLanguageBinding built from the component and view.
      // No other state is read or changed.
      case R.layout.dialog_bottom_multi_language:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_bottom_multi_language_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogBottomMultiLanguageBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_bottom_multi_language is invalid. Received: " + tag);
        }
      // A null tag throws RuntimeException, "layout/dialog_bottom_red_green_0" returns
      // DialogBottomRedGreenBinding, and any other value throws IllegalArgumentException.
      case R.layout.dialog_bottom_red_green:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_bottom_red_green_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogBottomRedGreenBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_bottom_red_green is invalid. Received: " + tag);
        }
      // Accepts only "layout/dialog_bottom_social_media_0". dialog_media and dialog_media_wechat
      // below use separate tags and cannot stand in for this one.
      case R.layout.dialog_bottom_social_media:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_bottom_social_media_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogBottomSocialMediaBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_bottom_social_media is invalid. Received: " + tag);
        }
      // A root tagged "layout/dialog_bottom_unit_select_0" gets DialogBottomUnitSelectBinding.
      // layout_unit further down is a different case with its own tag.
      case R.layout.dialog_bottom_unit_select:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_bottom_unit_select_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogBottomUnitSelectBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_bottom_unit_select is invalid. Received: " + tag);
        }
      // The tag must be "layout/dialog_coin_detail_market_data_0". The longer name makes no
      // difference, since the comparison is a plain full-string equals.
      case R.layout.dialog_coin_detail_market_data:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_coin_detail_market_data_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogCoinDetailMarketDataBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_coin_detail_market_data is invalid. Received: " + tag);
        }
      // DialogDeleteBinding is returned only after the tag check passes, so a caller can rely on
      // the view having carried the dialog_delete tag.
      case R.layout.dialog_delete:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_delete_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogDeleteBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
        }
      // Rejecting a mismatched tag here raises the wrong-layout error at bind time, instead of
      // attaching a binding to an unrelated view.
      case R.layout.dialog_login_register_message:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_login_register_message_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogLoginRegisterMessageBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_login_register_message is invalid. Received: " + tag);
        }
      // dialog_media and dialog_media_wechat share a prefix. Because equals needs the whole
      // string, "layout/dialog_media_wechat_0" does not pass this case.
      case R.layout.dialog_media:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_media_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogMediaBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_media is invalid. Received: " + tag);
        }
      // Trace: the tag "layout/dialog_media_wechat_0" passes. The tag "layout/dialog_media_0"
      // fails, and the message shows it as the received value.
      case R.layout.dialog_media_wechat:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_media_wechat_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogMediaWechatBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_media_wechat is invalid. Received: " + tag);
        }
      // The tag compared is "layout/dialog_nitifycation_0", built exactly from the layout name.
      // DialogNitifycationBinding is returned on a match.
      case R.layout.dialog_nitifycation:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_nitifycation_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogNitifycationBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_nitifycation is invalid. Received: " + tag);
        }
      // Returns DialogShareBinding for "layout/dialog_share_0". A root tagged
      // "layout/activity_share_0" and sent with this id throws IllegalArgumentException.
      case R.layout.dialog_share:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/dialog_share_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.DialogShareBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
      // footer_home_list_option and header_home_list_option below have similar names but separate
      // tags, so a footer root cannot be bound as the header.
      case R.layout.footer_home_list_option:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/footer_home_list_option_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FooterHomeListOptionBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for footer_home_list_option is invalid. Received: " + tag);
        }
      // fragment_exchange, fragment_exchange_detail and fragment_exchange_list follow. Only the
      // exact tag "layout/fragment_exchange_0" selects FragmentExchangeBinding.
      case R.layout.fragment_exchange:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/fragment_exchange_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FragmentExchangeBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_exchange is invalid. Received: " + tag);
        }
      // A view tagged "layout/fragment_exchange_0" is rejected here even though the names share a
      // prefix, and the message names fragment_exchange_detail.
      case R.layout.fragment_exchange_detail:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/fragment_exchange_detail_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FragmentExchangeDetailBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_exchange_detail is invalid. Received: " + tag);
        }
      // Returns FragmentExchangeListBinding on a match. Every return in this switch builds a new
      // binding object rather than a shared one.
      case R.layout.fragment_exchange_list:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/fragment_exchange_list_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FragmentExchangeListBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_exchange_list is invalid. Received: " + tag);
        }
      // fragment_home and fragment_home_list are distinct. "layout/fragment_home_0" passes here
      // and fails in the next case.
      case R.layout.fragment_home:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/fragment_home_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FragmentHomeBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
      // Trace: the tag "layout/fragment_home_list_0" is non-null and equal, so
      // FragmentHomeListBinding is returned. A null tag would throw before equals runs.
      case R.layout.fragment_home_list:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/fragment_home_list_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FragmentHomeListBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_home_list is invalid. Received: " + tag);
        }
      // FragmentManageBinding is built only for "layout/fragment_manage_0". A root from
      // activity_manage fails, with its own tag shown in the message.
      case R.layout.fragment_manage:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/fragment_manage_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FragmentManageBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_manage is invalid. Received: " + tag);
        }
      // The tag must be a String equal to "layout/fragment_notice_0". A StringBuilder holding the
      // same text is not a String, so equals returns false and the case throws.
      case R.layout.fragment_notice:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/fragment_notice_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FragmentNoticeBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
        }
      // Returns FragmentPlatformBinding. header_platform and item_fragment_platform, later in the
      // switch, take different tags and build different classes.
      case R.layout.fragment_platform:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/fragment_platform_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FragmentPlatformBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_platform is invalid. Received: " + tag);
        }
      // fragment_quote, fragment_quote_global and fragment_quote_idea each accept only their own
      // tag. Here that tag is "layout/fragment_quote_0".
      case R.layout.fragment_quote:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/fragment_quote_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FragmentQuoteBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_quote is invalid. Received: " + tag);
        }
      // A match gives FragmentQuoteGlobalBinding. The mismatch message names
      // fragment_quote_global, followed by whatever tag the view carried.
      case R.layout.fragment_quote_global:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/fragment_quote_global_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FragmentQuoteGlobalBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_quote_global is invalid. Received: " + tag);
        }
      // A null tag throws RuntimeException, "layout/fragment_quote_idea_0" returns
      // FragmentQuoteIdeaBinding, and any other tag throws IllegalArgumentException.
      case R.layout.fragment_quote_idea:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/fragment_quote_idea_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FragmentQuoteIdeaBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_quote_idea is invalid. Received: " + tag);
        }
      // This is the last of the fragment_ cases. FragmentUserBinding is created only when the tag
      // equals "layout/fragment_user_0".
      case R.layout.fragment_user:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/fragment_user_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.FragmentUserBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
      // header_detail_coin and header_detail_pair differ only in their last word, so the
      // full-string comparison is what keeps their bindings apart.
      case R.layout.header_detail_coin:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/header_detail_coin_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.HeaderDetailCoinBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for header_detail_coin is invalid. Received: " + tag);
        }
      // Trace: a root tagged "layout/header_detail_coin_0" and sent with this id fails, and the
      // error shows that coin tag as received.
      case R.layout.header_detail_pair:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/header_detail_pair_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.HeaderDetailPairBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for header_detail_pair is invalid. Received: " + tag);
        }
      // Four header_home_list_ layouts follow. Each case accepts exactly one tag, here
      // "layout/header_home_list_coin_0" for HeaderHomeListCoinBinding.
      case R.layout.header_home_list_coin:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/header_home_list_coin_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.HeaderHomeListCoinBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for header_home_list_coin is invalid. Received: " + tag);
        }
      // Returns HeaderHomeListExchangeBinding. Tag and id must both agree: this id paired with the
      // coin header's tag still throws.
      case R.layout.header_home_list_exchange:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/header_home_list_exchange_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.HeaderHomeListExchangeBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for header_home_list_exchange is invalid. Received: " + tag);
        }
      // Returns HeaderHomeListMarketBinding for "layout/header_home_list_market_0". The binding
      // receives the same view whose tag was checked.
      case R.layout.header_home_list_market:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/header_home_list_market_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.HeaderHomeListMarketBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for header_home_list_market is invalid. Received: " + tag);
        }
      // A root tagged for footer_home_list_option and passed here produces "The tag for
      // header_home_list_option is invalid" followed by the footer tag.
      case R.layout.header_home_list_option:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/header_home_list_option_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.HeaderHomeListOptionBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for header_home_list_option is invalid. Received: " + tag);
        }
      // header_kline_setting is one of several kline_setting layouts, and only its own tag yields
      // HeaderKlineSettingBinding.
      case R.layout.header_kline_setting:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/header_kline_setting_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.HeaderKlineSettingBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for header_kline_setting is invalid. Received: " + tag);
        }
      // header_platform and header_platform_child share a prefix. "layout/header_platform_child_0"
      // fails here because equals needs an exact match.
      case R.layout.header_platform:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/header_platform_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.HeaderPlatformBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for header_platform is invalid. Received: " + tag);
        }
      // Trace: the tag "layout/header_platform_child_0" equals the literal, so
      // HeaderPlatformChildBinding(component, view) is returned.
      case R.layout.header_platform_child:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/header_platform_child_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.HeaderPlatformChildBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for header_platform_child is invalid. Received: " + tag);
        }
      // The item_ cases start here and make up most of the remaining ones. Each keeps the same
      // null check, exact match and throw.
      case R.layout.item_about_update:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_about_update_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemAboutUpdateBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_about_update is invalid. Received: " + tag);
        }
      // Returns ItemAddListExchangeBinding for a matching tag. A null tag throws RuntimeException
      // with no mention of item_add_list_exchange.
      case R.layout.item_add_list_exchange:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_add_list_exchange_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemAddListExchangeBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_add_list_exchange is invalid. Received: " + tag);
        }
      // item_bonus and activity_bonus are separate cases. "layout/item_bonus_0" passes here and
      // fails for activity_bonus.
      case R.layout.item_bonus:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_bonus_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemBonusBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_bonus is invalid. Received: " + tag);
        }
      // Returns ItemCoinInfoLinkBinding only on an exact match of "layout/item_coin_info_link_0".
      case R.layout.item_coin_info_link:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_coin_info_link_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemCoinInfoLinkBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_coin_info_link is invalid. Received: " + tag);
        }
      // item_dialog_update and item_about_update both end in update but have distinct tags. Only
      // "layout/item_dialog_update_0" passes here.
      case R.layout.item_dialog_update:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_dialog_update_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemDialogUpdateBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_dialog_update is invalid. Received: " + tag);
        }
      // A view tagged "layout/activity_float_0" and given this id reaches the
      // IllegalArgumentException, despite the shared float in the name.
      case R.layout.item_float:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_float_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemFloatBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_float is invalid. Received: " + tag);
        }
      // ItemFooterDividerBinding is built only after both the null check and the exact match
      // succeed.
      case R.layout.item_footer_divider:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_footer_divider_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemFooterDividerBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_footer_divider is invalid. Received: " + tag);
        }
      // item_fragment_market and item_fragment_market_exchange share a prefix.
      // "layout/item_fragment_market_exchange_0" does not equal this case's tag.
      case R.layout.item_fragment_market:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_fragment_market_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemFragmentMarketBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_fragment_market is invalid. Received: " + tag);
        }
      // Trace: the tag "layout/item_fragment_market_exchange_0" is non-null and equal, giving
      // ItemFragmentMarketExchangeBinding.
      case R.layout.item_fragment_market_exchange:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_fragment_market_exchange_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemFragmentMarketExchangeBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_fragment_market_exchange is invalid. Received: " + tag);
        }
      // Returns ItemFragmentPlatformBinding for "layout/item_fragment_platform_0". A
      // fragment_platform root passed with this id is rejected.
      case R.layout.item_fragment_platform:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_fragment_platform_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemFragmentPlatformBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_fragment_platform is invalid. Received: " + tag);
        }
      // item_fullscreen_market here and item_market_full_screen_item_header below differ in word
      // order and have unrelated tags.
      case R.layout.item_fullscreen_market:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_fullscreen_market_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemFullscreenMarketBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_fullscreen_market is invalid. Received: " + tag);
        }
      // Short names get the same treatment. The tag "layout/item_home_0" yields ItemHomeBinding,
      // and any other non-null tag throws.
      case R.layout.item_home:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_home_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemHomeBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
      // Returns ItemKeyWordBinding on a match. The message for a mismatch names item_key_word and
      // the received tag.
      case R.layout.item_key_word:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_key_word_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemKeyWordBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_key_word is invalid. Received: " + tag);
        }
      // The tag must read "layout/item_kline_kline_text_0" in full for ItemKlineKlineTextBinding
      // to be returned.
      case R.layout.item_kline_kline_text:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_kline_kline_text_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemKlineKlineTextBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_kline_kline_text is invalid. Received: " + tag);
        }
      // item_kline_setting is the fourth case named after kline_setting. The tag
      // "layout/item_kline_setting_0" is the only one it accepts.
      case R.layout.item_kline_setting:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_kline_setting_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemKlineSettingBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_kline_setting is invalid. Received: " + tag);
        }
      // Returns ItemManageBinding for a matching tag. Roots of activity_manage or fragment_manage
      // are rejected here.
      case R.layout.item_manage:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_manage_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemManageBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_manage is invalid. Received: " + tag);
        }
      // "layout/item_market_0" must match in full, so the longer
      // item_market_full_screen_item_header tag does not pass here.
      case R.layout.item_market:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_market_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemMarketBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_market is invalid. Received: " + tag);
        }
      // Trace: the tag "layout/item_market_full_screen_item_header_0" passes and returns
      // ItemMarketFullScreenItemHeaderBinding.
      case R.layout.item_market_full_screen_item_header:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_market_full_screen_item_header_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemMarketFullScreenItemHeaderBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_market_full_screen_item_header is invalid. Received: " + tag);
        }
      // Returns ItemNoticeBinding for "layout/item_notice_0". fragment_notice and
      // activity_notice_detail use different tags.
      case R.layout.item_notice:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_notice_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemNoticeBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
        }
      // item_option matches only "layout/item_option_0", so the header and footer option layouts
      // cannot be bound through this id.
      case R.layout.item_option:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_option_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemOptionBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_option is invalid. Received: " + tag);
        }
      // item_position_asset and item_position_asset_header are separate cases, and the header's
      // tag fails here.
      case R.layout.item_position_asset:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_position_asset_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemPositionAssetBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_position_asset is invalid. Received: " + tag);
        }
      // Returns ItemPositionAssetHeaderBinding for a matching tag. A row tagged
      // "layout/item_position_asset_0" and given this id throws.
      case R.layout.item_position_asset_header:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_position_asset_header_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemPositionAssetHeaderBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_position_asset_header is invalid. Received: " + tag);
        }
      // Same pairing as the asset cases: item_position_detail accepts
      // "layout/item_position_detail_0" and nothing else.
      case R.layout.item_position_detail:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_position_detail_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemPositionDetailBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_position_detail is invalid. Received: " + tag);
        }
      // Returns ItemPositionDetailHeaderBinding. Before constructing it, this method checks only
      // the tag and nothing about the view's structure.
      case R.layout.item_position_detail_header:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_position_detail_header_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemPositionDetailHeaderBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_position_detail_header is invalid. Received: " + tag);
        }
      // Returns ItemPriceWarningBinding for "layout/item_price_warning_0". The two
      // activity_price_warning layouts use other tags.
      case R.layout.item_price_warning:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_price_warning_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemPriceWarningBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_price_warning is invalid. Received: " + tag);
        }
      // item_quote_cate and activity_quote_cate differ only in their first word, and the tag check
      // keeps them apart.
      case R.layout.item_quote_cate:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_quote_cate_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemQuoteCateBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_quote_cate is invalid. Received: " + tag);
        }
      // Trace: the tag "layout/item_quote_global_0" yields ItemQuoteGlobalBinding, while
      // "layout/item_quote_global_header_0" is rejected here.
      case R.layout.item_quote_global:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_quote_global_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemQuoteGlobalBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_quote_global is invalid. Received: " + tag);
        }
      // The header variant of item_quote_global, with its own tag and its own binding class
      // ItemQuoteGlobalHeaderBinding.
      case R.layout.item_quote_global_header:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_quote_global_header_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemQuoteGlobalHeaderBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_quote_global_header is invalid. Received: " + tag);
        }
      // Returns ItemQuoteIdeaBinding on a match. As elsewhere, a null tag throws RuntimeException
      // before the comparison.
      case R.layout.item_quote_idea:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_quote_idea_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemQuoteIdeaBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_quote_idea is invalid. Received: " + tag);
        }
      // item_quote_idea_header accepts only "layout/item_quote_idea_header_0". An item_quote_idea
      // row is rejected, with its tag shown in the message.
      case R.layout.item_quote_idea_header:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_quote_idea_header_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemQuoteIdeaHeaderBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_quote_idea_header is invalid. Received: " + tag);
        }
      // Returns ItemQuoteLeftNameItemBinding only on an exact tag match.
      case R.layout.item_quote_left_name_item:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_quote_left_name_item_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemQuoteLeftNameItemBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_quote_left_name_item is invalid. Received: " + tag);
        }
      // item_quote_list, activity_quote_list and item_quote_list_left_item have three tags and
      // three cases, and exact equals lets no tag pass in more than one.
      case R.layout.item_quote_list:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_quote_list_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemQuoteListBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_quote_list is invalid. Received: " + tag);
        }
      // Trace: the tag "layout/item_quote_list_left_item_0" is non-null and equal to the literal,
      // so ItemQuoteListLeftItemBinding is built.
      case R.layout.item_quote_list_left_item:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_quote_list_left_item_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemQuoteListLeftItemBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_quote_list_left_item is invalid. Received: " + tag);
        }
      // item_quotes_global_list differs from item_quote_global by a letter and a suffix, and
      // equals treats their tags as unrelated.
      case R.layout.item_quotes_global_list:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_quotes_global_list_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemQuotesGlobalListBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_quotes_global_list is invalid. Received: " + tag);
        }
      // Returns ItemQuotesGroupBinding for "layout/item_quotes_group_0". Any other tag throws
      // IllegalArgumentException naming item_quotes_group.
      case R.layout.item_quotes_group:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_quotes_group_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemQuotesGroupBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_quotes_group is invalid. Received: " + tag);
        }
      // item_quotes_sub and item_quotes_sub_left_item share a prefix, and only the exact tag
      // selects this case's binding.
      case R.layout.item_quotes_sub:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_quotes_sub_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemQuotesSubBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_quotes_sub is invalid. Received: " + tag);
        }
      // Returns ItemQuotesSubLeftItemBinding. A root tagged "layout/item_quotes_sub_0" and passed
      // with this id throws.
      case R.layout.item_quotes_sub_left_item:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_quotes_sub_left_item_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemQuotesSubLeftItemBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_quotes_sub_left_item is invalid. Received: " + tag);
        }
      // Returns ItemRegionBinding on a match. activity_choose_region, earlier in the switch, has
      // its own tag.
      case R.layout.item_region:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_region_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemRegionBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_region is invalid. Received: " + tag);
        }
      // For item_search versus item_search_section, "layout/item_search_section_0" fails here
      // because equals compares the whole string.
      case R.layout.item_search:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_search_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemSearchBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
      // Trace: the tag "layout/item_search_section_0" returns ItemSearchSectionBinding.
      case R.layout.item_search_section:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_search_section_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemSearchSectionBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_search_section is invalid. Received: " + tag);
        }
      // Returns ItemTextviewBinding for "layout/item_textview_0". A non-String tag never matches
      // and throws.
      case R.layout.item_textview:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_textview_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemTextviewBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_textview is invalid. Received: " + tag);
        }
      // item_two_level_detail_market and two_level_detail_market, further down, are separate
      // layouts with separate tags.
      case R.layout.item_two_level_detail_market:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_two_level_detail_market_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemTwoLevelDetailMarketBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_two_level_detail_market is invalid. Received: " + tag);
        }
      // This is the last item_ case. Only "layout/item_two_level_develop_code_0" yields
      // ItemTwoLevelDevelopCodeBinding.
      case R.layout.item_two_level_develop_code:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/item_two_level_develop_code_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ItemTwoLevelDevelopCodeBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_two_level_develop_code is invalid. Received: " + tag);
        }
      // The layout_ cases follow. Here the tag is "layout/layout_address_type_0", so the word
      // layout appears twice in it.
      case R.layout.layout_address_type:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/layout_address_type_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.LayoutAddressTypeBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for layout_address_type is invalid. Received: " + tag);
        }
      // Returns LayoutCoinPercentBinding for a matching tag. The mismatch message names
      // layout_coin_percent.
      case R.layout.layout_coin_percent:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/layout_coin_percent_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.LayoutCoinPercentBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for layout_coin_percent is invalid. Received: " + tag);
        }
      // Returns LayoutLineSelectBinding on an exact match, and a null tag throws before that
      // check.
      case R.layout.layout_line_select:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/layout_line_select_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.LayoutLineSelectBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for layout_line_select is invalid. Received: " + tag);
        }
      // Trace: the tag "layout/layout_pop_0" passes, and LayoutPopBinding(component, view) is
      // returned.
      case R.layout.layout_pop:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/layout_pop_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.LayoutPopBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for layout_pop is invalid. Received: " + tag);
        }
      // layout_share_title has no tag in common with the share_ and dialog_share layouts, and only
      // its own string passes.
      case R.layout.layout_share_title:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/layout_share_title_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.LayoutShareTitleBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for layout_share_title is invalid. Received: " + tag);
        }
      // Returns LayoutTabItemBinding for "layout/layout_tab_item_0". Any other non-null tag
      // throws.
      case R.layout.layout_tab_item:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/layout_tab_item_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.LayoutTabItemBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for layout_tab_item is invalid. Received: " + tag);
        }
      // layout_unit and dialog_bottom_unit_select are separate cases, and the unit-select tag
      // fails here.
      case R.layout.layout_unit:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/layout_unit_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.LayoutUnitBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for layout_unit is invalid. Received: " + tag);
        }
      // Six params_set_ cases follow, one per name suffix. Each accepts only its own tag, for
      // example "layout/params_set_boll_0" here.
      case R.layout.params_set_boll:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/params_set_boll_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ParamsSetBollBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for params_set_boll is invalid. Received: " + tag);
        }
      // Returns ParamsSetKdjBinding for a matching tag. A params_set_boll root passed with this id
      // throws IllegalArgumentException.
      case R.layout.params_set_kdj:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/params_set_kdj_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ParamsSetKdjBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for params_set_kdj is invalid. Received: " + tag);
        }
      // "layout/params_set_macd_0" does not equal "layout/params_set_ma_0", so params_set_ma and
      // params_set_macd each stay in their own case.
      case R.layout.params_set_ma:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/params_set_ma_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ParamsSetMaBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for params_set_ma is invalid. Received: " + tag);
        }
      // Trace: the tag "layout/params_set_macd_0" returns ParamsSetMacdBinding, while
      // "layout/params_set_ma_0" would throw here.
      case R.layout.params_set_macd:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/params_set_macd_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ParamsSetMacdBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for params_set_macd is invalid. Received: " + tag);
        }
      // Returns ParamsSetRsiBinding only on an exact match.
      case R.layout.params_set_rsi:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/params_set_rsi_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ParamsSetRsiBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for params_set_rsi is invalid. Received: " + tag);
        }
      // This is the last params_set_ case. ParamsSetWrBinding is returned for
      // "layout/params_set_wr_0".
      case R.layout.params_set_wr:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/params_set_wr_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ParamsSetWrBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for params_set_wr is invalid. Received: " + tag);
        }
      // share_footer, share_header_coin and share_header_market follow, each with a single
      // accepted tag.
      case R.layout.share_footer:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/share_footer_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ShareFooterBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for share_footer is invalid. Received: " + tag);
        }
      // Returns ShareHeaderCoinBinding for a matching tag. The market header's tag is rejected
      // here.
      case R.layout.share_header_coin:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/share_header_coin_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ShareHeaderCoinBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for share_header_coin is invalid. Received: " + tag);
        }
      // Trace: the tag "layout/share_header_market_0" returns ShareHeaderMarketBinding.
      case R.layout.share_header_market:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/share_header_market_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.ShareHeaderMarketBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for share_header_market is invalid. Received: " + tag);
        }
      // Three two_level_detail_ cases follow. TwoLevelDetailIntroduceBinding is returned for
      // "layout/two_level_detail_introduce_0".
      case R.layout.two_level_detail_introduce:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/two_level_detail_introduce_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.TwoLevelDetailIntroduceBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for two_level_detail_introduce is invalid. Received: " + tag);
        }
      // two_level_detail_market and item_two_level_detail_market are different layouts, and the
      // item's tag fails here.
      case R.layout.two_level_detail_market:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/two_level_detail_market_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.TwoLevelDetailMarketBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for two_level_detail_market is invalid. Received: " + tag);
        }
      // Returns TwoLevelDetailMoneyBinding on a match; any other non-null tag ends in the
      // IllegalArgumentException.
      case R.layout.two_level_detail_money:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/two_level_detail_money_0".equals(tag)) {
            return new com.torsalix.x_token.databinding.TwoLevelDetailMoneyBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for two_level_detail_money is invalid. Received: " + tag);
        }
      // The binding class returned here and in the next case comes from the
      // com.torsalix.framework.databinding package rather than the package used above. The tag
      // check is the same.
      case R.layout.yy_widght_pull_and_push_footer_loading:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/yy_widght_pull_and_push_footer_loading_0".equals(tag)) {
            return new com.torsalix.framework.databinding.YyWidghtPullAndPushFooterLoadingBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for yy_widght_pull_and_push_footer_loading is invalid. Received: " + tag);
        }
      // This is the last case. An id not listed in any case skips the switch entirely and reaches
      // the null return below.
      case R.layout.yy_widght_pull_and_push_footer_no_data:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
          }
          if ("layout/yy_widght_pull_and_push_footer_no_data_0".equals(tag)) {
            return new com.torsalix.framework.databinding.YyWidghtPullAndPushFooterNoDataBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for yy_widght_pull_and_push_footer_no_data is invalid. Received: " + tag);
        }
    }
    // Reached only for a layout id with no case. Callers get null instead of an exception, so a
    // null result is how they detect an id this mapper does not know.
    return null;
  }

  /**
   * Inverse lookup from tag string to layout id, over 136 tags, the same count as getDataBinder's
   * cases. Returns 0 for null or any unlisted tag, so 0 means no layout is known here. Example:
   * "layout/item_home_0" returns R.layout.item_home, while "layout/item_home_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so null is screened out first and
    // mapped to the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A String switch compares hash codes and then equals, so matching is exact and
    // case-sensitive, and the order of the cases below does not matter.
    switch(tag) {
      // Returns the same R.layout constant that getDataBinder switches on for this tag, so a tag
      // read from a view can be turned into an id and fed back to getDataBinder.
      case "layout/activity_register_phone_0":
        return R.layout.activity_register_phone;
      case "layout/activity_pair_detail_0":
        return R.layout.activity_pair_detail;
      case "layout/dialog_bottom_red_green_0":
        return R.layout.dialog_bottom_red_green;
      case "layout/activity_market_cap_detail_0":
        return R.layout.activity_market_cap_detail;
      case "layout/fragment_exchange_detail_0":
        return R.layout.fragment_exchange_detail;
      case "layout/item_fragment_platform_0":
        return R.layout.item_fragment_platform;
      case "layout/layout_coin_percent_0":
        return R.layout.layout_coin_percent;
      case "layout/item_coin_info_link_0":
        return R.layout.item_coin_info_link;
      case "layout/item_quotes_group_0":
        return R.layout.item_quotes_group;
      case "layout/two_level_detail_money_0":
        return R.layout.two_level_detail_money;
      case "layout/dialog_media_wechat_0":
        return R.layout.dialog_media_wechat;
      case "layout/item_home_0":
        return R.layout.item_home;
      case "layout/dialog_bottom_frequency_0":
        return R.layout.dialog_bottom_frequency;
      case "layout/activity_notice_detail_0":
        return R.layout.activity_notice_detail;
      case "layout/activity_wechat_0":
        return R.layout.activity_wechat;
      case "layout/activity_reset_password_0":
        return R.layout.activity_reset_password;
      case "layout/item_quote_idea_header_0":
        return R.layout.item_quote_idea_header;
      case "layout/activity_setting_0":
        return R.layout.activity_setting;
      case "layout/activity_float_0":
        return R.layout.activity_float;
      case "layout/header_home_list_exchange_0":
        return R.layout.header_home_list_exchange;
      case "layout/activity_quote_cate_0":
        return R.layout.activity_quote_cate;
      case "layout/item_position_asset_header_0":
        return R.layout.item_position_asset_header;
      case "layout/dialog_bottom_multi_language_0":
        return R.layout.dialog_bottom_multi_language;
      case "layout/item_position_detail_0":
        return R.layout.item_position_detail;
      case "layout/header_home_list_option_0":
        return R.layout.header_home_list_option;
      case "layout/dialog_nitifycation_0":
        return R.layout.dialog_nitifycation;
      case "layout/fragment_platform_0":
        return R.layout.fragment_platform;
      case "layout/activity_assets_0":
        return R.layout.activity_assets;
      case "layout/item_region_0":
        return R.layout.item_region;
      // The tag checked by the first case of getDataBinder maps back here to
      // R.layout.activity_add_position.
      case "layout/activity_add_position_0":
        return R.layout.activity_add_position;
      case "layout/fragment_home_0":
        return R.layout.fragment_home;
      case "layout/activity_quote_list_0":
        return R.layout.activity_quote_list;
      case "layout/fragment_notice_0":
        return R.layout.fragment_notice;
      case "layout/header_home_list_market_0":
        return R.layout.header_home_list_market;
      case "layout/item_about_update_0":
        return R.layout.item_about_update;
      case "layout/fragment_user_0":
        return R.layout.fragment_user;
      case "layout/item_quote_list_left_item_0":
        return R.layout.item_quote_list_left_item;
      case "layout/two_level_detail_introduce_0":
        return R.layout.two_level_detail_introduce;
      case "layout/fragment_quote_0":
        return R.layout.fragment_quote;
      case "layout/activity_manage_0":
        return R.layout.activity_manage;
      case "layout/item_position_detail_header_0":
        return R.layout.item_position_detail_header;
      case "layout/params_set_boll_0":
        return R.layout.params_set_boll;
      case "layout/fragment_quote_idea_0":
        return R.layout.fragment_quote_idea;
      case "layout/activity_bonus_0":
        return R.layout.activity_bonus;
      case "layout/item_option_0":
        return R.layout.item_option;
      case "layout/item_float_0":
        return R.layout.item_float;
      case "layout/item_quote_cate_0":
        return R.layout.item_quote_cate;
      case "layout/header_platform_0":
        return R.layout.header_platform;
      case "layout/layout_pop_0":
        return R.layout.layout_pop;
      case "layout/layout_unit_0":
        return R.layout.layout_unit;
      case "layout/activity_price_warning_list_0":
        return R.layout.activity_price_warning_list;
      case "layout/params_set_macd_0":
        return R.layout.params_set_macd;
      case "layout/item_manage_0":
        return R.layout.item_manage;
      case "layout/item_quote_idea_0":
        return R.layout.item_quote_idea;
      case "layout/item_two_level_detail_market_0":
        return R.layout.item_two_level_detail_market;
      case "layout/item_quote_list_0":
        return R.layout.item_quote_list;
      case "layout/item_market_0":
        return R.layout.item_market;
      case "layout/activity_market_list_0":
        return R.layout.activity_market_list;
      case "layout/item_key_word_0":
        return R.layout.item_key_word;
      case "layout/footer_home_list_option_0":
        return R.layout.footer_home_list_option;
      case "layout/activity_version_0":
        return R.layout.activity_version;
      case "layout/fragment_home_list_0":
        return R.layout.fragment_home_list;
      case "layout/dialog_bottom_home_default_0":
        return R.layout.dialog_bottom_home_default;
      case "layout/item_quotes_sub_0":
        return R.layout.item_quotes_sub;
      case "layout/activity_contract_us_0":
        return R.layout.activity_contract_us;
      case "layout/activity_search_0":
        return R.layout.activity_search;
      case "layout/item_two_level_develop_code_0":
        return R.layout.item_two_level_develop_code;
      case "layout/activity_choose_region_0":
        return R.layout.activity_choose_region;
      case "layout/header_detail_coin_0":
        return R.layout.header_detail_coin;
      case "layout/activity_feedback_0":
        return R.layout.activity_feedback;
      case "layout/activity_detail_0":
        return R.layout.activity_detail;
      case "layout/item_bonus_0":
        return R.layout.item_bonus;
      case "layout/layout_address_type_0":
        return R.layout.layout_address_type;
      case "layout/dialog_bottom_kline_setting_0":
        return R.layout.dialog_bottom_kline_setting;
      case "layout/activity_browser_0":
        return R.layout.activity_browser;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/item_search_0":
        return R.layout.item_search;
      case "layout/activity_exchange_0":
        return R.layout.activity_exchange;
      case "layout/item_fragment_market_exchange_0":
        return R.layout.item_fragment_market_exchange;
      case "layout/header_detail_pair_0":
        return R.layout.header_detail_pair;
      case "layout/dialog_login_register_message_0":
        return R.layout.dialog_login_register_message;
      case "layout/item_dialog_update_0":
        return R.layout.item_dialog_update;
      case "layout/activity_bind_phone_0":
        return R.layout.activity_bind_phone;
      case "layout/share_footer_0":
        return R.layout.share_footer;
      case "layout/layout_share_title_0":
        return R.layout.layout_share_title;
      case "layout/fragment_quote_global_0":
        return R.layout.fragment_quote_global;
      case "layout/item_quotes_sub_left_item_0":
        return R.layout.item_quotes_sub_left_item;
      case "layout/activity_quote_global_list_0":
        return R.layout.activity_quote_global_list;
      case "layout/activity_user_info_1_0":
        return R.layout.activity_user_info_1;
      case "layout/item_kline_kline_text_0":
        return R.layout.item_kline_kline_text;
      case "layout/header_platform_child_0":
        return R.layout.header_platform_child;
      case "layout/activity_login_and_register_0":
        return R.layout.activity_login_and_register;
      case "layout/item_quote_global_header_0":
        return R.layout.item_quote_global_header;
      case "layout/dialog_media_0":
        return R.layout.dialog_media;
      // The tags of the two layouts whose bindings come from the framework package appear here
      // too, mixed in with the rest.
      case "layout/yy_widght_pull_and_push_footer_no_data_0":
        return R.layout.yy_widght_pull_and_push_footer_no_data;
      case "layout/share_header_coin_0":
        return R.layout.share_header_coin;
      case "layout/activity_kline_params_0":
        return R.layout.activity_kline_params;
      case "layout/params_set_kdj_0":
        return R.layout.params_set_kdj;
      case "layout/params_set_rsi_0":
        return R.layout.params_set_rsi;
      case "layout/layout_tab_item_0":
        return R.layout.layout_tab_item;
      case "layout/item_notice_0":
        return R.layout.item_notice;
      case "layout/item_add_list_exchange_0":
        return R.layout.item_add_list_exchange;
      case "layout/item_quote_left_name_item_0":
        return R.layout.item_quote_left_name_item;
      case "layout/item_market_full_screen_item_header_0":
        return R.layout.item_market_full_screen_item_header;
      case "layout/item_quote_global_0":
        return R.layout.item_quote_global;
      case "layout/item_price_warning_0":
        return R.layout.item_price_warning;
      case "layout/dialog_bottom_social_media_0":
        return R.layout.dialog_bottom_social_media;
      case "layout/two_level_detail_market_0":
        return R.layout.two_level_detail_market;
      case "layout/activity_asset_lsit_0":
        return R.layout.activity_asset_lsit;
      case "layout/activity_price_warning_0":
        return R.layout.activity_price_warning;
      case "layout/item_kline_setting_0":
        return R.layout.item_kline_setting;
      case "layout/activity_share_0":
        return R.layout.activity_share;
      case "layout/share_header_market_0":
        return R.layout.share_header_market;
      case "layout/dialog_coin_detail_market_data_0":
        return R.layout.dialog_coin_detail_market_data;
      case "layout/item_footer_divider_0":
        return R.layout.item_footer_divider;
      case "layout/activity_splash_0":
        return R.layout.activity_splash;
      case "layout/activity_kline_setting_0":
        return R.layout.activity_kline_setting;
      case "layout/fragment_exchange_list_0":
        return R.layout.fragment_exchange_list;
      case "layout/dialog_bottom_unit_select_0":
        return R.layout.dialog_bottom_unit_select;
      case "layout/layout_line_select_0":
        return R.layout.layout_line_select;
      case "layout/item_position_asset_0":
        return R.layout.item_position_asset;
      case "layout/dialog_delete_0":
        return R.layout.dialog_delete;
      case "layout/item_fullscreen_market_0":
        return R.layout.item_fullscreen_market;
      case "layout/item_search_section_0":
        return R.layout.item_search_section;
      case "layout/header_home_list_coin_0":
        return R.layout.header_home_list_coin;
      case "layout/item_fragment_market_0":
        return R.layout.item_fragment_market;
      case "layout/header_kline_setting_0":
        return R.layout.header_kline_setting;
      case "layout/fragment_manage_0":
        return R.layout.fragment_manage;
      case "layout/component_chart_high_light_0":
        return R.layout.component_chart_high_light;
      case "layout/fragment_exchange_0":
        return R.layout.fragment_exchange;
      case "layout/item_quotes_global_list_0":
        return R.layout.item_quotes_global_list;
      case "layout/item_textview_0":
        return R.layout.item_textview;
      case "layout/dialog_share_0":
        return R.layout.dialog_share;
      // The second framework-package tag; it returns
      // R.layout.yy_widght_pull_and_push_footer_loading like any other entry.
      case "layout/yy_widght_pull_and_push_footer_loading_0":
        return R.layout.yy_widght_pull_and_push_footer_loading;
      case "layout/params_set_ma_0":
        return R.layout.params_set_ma;
      case "layout/params_set_wr_0":
        return R.layout.params_set_wr;
    }
    // Unknown tags fall out of the switch to this 0, the same result a null tag gets.
    return 0;
  }

  /**
   * Maps a small integer id to its name in InnerBrLookup.sKeys by array index. Id 0 gives "_all",
   * id 1 gives "click", and any other value returns null.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Both bounds are checked before indexing, so -1 or 2 returns null instead of throwing
    // ArrayIndexOutOfBoundsException. The upper bound follows the array length, so a longer table
    // widens the accepted range without changes here.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * This overload for an array of root views returns null for every layout id and every array, so
   * no layout is bound from several roots through this mapper.
   */
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    return null;
  }

  /**
   * Holds the names that convertBrIdToString returns. Each name's position is its id, so inserting
   * a name shifts the id of every name after it.
   */
  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all" and index 1 holds "click". The length of 2 sets the valid id range to 0
     * through 1.
     */
    static String[] sKeys = new String[]{
        "_all"
        ,"click"};
  }
}
