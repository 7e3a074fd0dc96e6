/*
 * Wraps the donation screen layout: a LinearLayout with a toolbar, price texts, a list, user and
 * message texts and four buttons. inflate always ends in bind, which finds thirteen children by id
 * in a fixed order. It throws a NullPointerException naming the first child it cannot find.
 * Otherwise it passes them to the constructor, whose parameters follow a different order.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds donate_activity.xml: the plan, its price, the feature list and the payment buttons.
 */
public final class DonateActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button alipayBtn;

  @NonNull
  public final Button btnLogoutOnDonate;

  @NonNull
  public final Button btnRestorePurchase;

  @NonNull
  public final TextView infoView;

  /**
   * Found under R.id.toolbar, not an id matching this field's name, so a missing one is reported
   * as toolbar.
   */
  @NonNull
  public final Toolbar mainToolBar;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceTipsTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvQrCodeMsg;

  @NonNull
  public final TextView tvQrCodeMsg2;

  @NonNull
  public final TextView txUserName;

  @NonNull
  public final Button wechatBtn;

  /**
   * Parameters run alphabetically, not in lookup order. A new child must take the matching
   * position both here and in the constructor call in bind.
   */
  public DonateActivityBinding(@NonNull LinearLayout rootView, @NonNull Button alipayBtn,
      @NonNull Button btnLogoutOnDonate, @NonNull Button btnRestorePurchase,
      @NonNull TextView infoView, @NonNull Toolbar mainToolBar, @NonNull TextView originPriceTv,
      @NonNull TextView priceText, @NonNull TextView priceTipsTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvQrCodeMsg,
      @NonNull TextView tvQrCodeMsg2, @NonNull TextView txUserName, @NonNull Button wechatBtn) {
    this.rootView = rootView;
    this.alipayBtn = alipayBtn;
    this.btnLogoutOnDonate = btnLogoutOnDonate;
    this.btnRestorePurchase = btnRestorePurchase;
    this.infoView = infoView;
    this.mainToolBar = mainToolBar;
    this.originPriceTv = originPriceTv;
    this.priceText = priceText;
    this.priceTipsTv = priceTipsTv;
    this.recyclerView = recyclerView;
    this.tvQrCodeMsg = tvQrCodeMsg;
    this.tvQrCodeMsg2 = tvQrCodeMsg2;
    this.txUserName = txUserName;
    this.wechatBtn = wechatBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static DonateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the layout's own root comes back. A given parent only lends
    // layout params until addView below, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.donate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static DonateActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // The first lookup. Lookups stop at the first missing id, so the later ones are not tried.
      id = R.id.toolbar;
      Toolbar mainToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolBar == null) {
        break missingId;
      }

      id = R.id.info_view;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.origin_price_tv;
      TextView originPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R.id.price_tips_tv;
      TextView priceTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTipsTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tx_user_name;
      TextView txUserName = ViewBindings.findChildViewById(rootView, id);
      if (txUserName == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_msg;
      TextView tvQrCodeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeMsg == null) {
        break missingId;
      }

      // tv_qr_code_msg and tv_qr_code_msg2 are separate ids, each with its own field.
      id = R.id.tv_qr_code_msg2;
      TextView tvQrCodeMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeMsg2 == null) {
        break missingId;
      }

      id = R.id.alipay_btn;
      Button alipayBtn = ViewBindings.findChildViewById(rootView, id);
      if (alipayBtn == null) {
        break missingId;
      }

      id = R.id.wechat_btn;
      Button wechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatBtn == null) {
        break missingId;
      }

      id = R.id.btn_restore_purchase;
      Button btnRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnRestorePurchase == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all thirteen children exist.
      id = R.id.btn_logout_on_donate;
      Button btnLogoutOnDonate = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutOnDonate == null) {
        break missingId;
      }

      // Arguments are passed by position, and many share the TextView type. Two swapped here would
      // still compile but bind the wrong views. The root must be a LinearLayout for the cast.
      return new DonateActivityBinding((LinearLayout) rootView, alipayBtn, btnLogoutOnDonate,
          btnRestorePurchase, infoView, mainToolBar, originPriceTv, priceText, priceTipsTv,
          recyclerView, tvQrCodeMsg, tvQrCodeMsg2, txUserName, wechatBtn);
    }
    // If btn_logout_on_donate is the only missing child, all twelve before it are found, and the
    // message names package:id/btn_logout_on_donate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
