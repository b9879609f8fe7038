/*
 * Binds the views of the order confirmation fragment to its fields and clears them again. inject
 * looks up each of the fourteen views by resource id inside the given source, casts it to the type
 * of the matching field, and stores it on the target. reset sets those same fields back to null.
 * The fragment's fields are package-private so that this class, in the same package, can assign
 * them.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

/**
 * The type bound T is limited to OrderConfrimFrag, so the target's field types decide what each
 * castView call returns.
 */
public class OrderConfrimFrag$$ViewInjector<T extends OrderConfrimFrag> implements ButterKnife.Injector<T>
{

	/**
	 * The source is the object the views are searched in, such as an inflated root view, as the
	 * Finder interprets it.
	 */
	@Override
	public void inject( final ButterKnife.Finder finder, final T target, Object source )
	{
		// findRequiredView fails when the id is missing, and castView fails when the view has the
		// wrong type. The quoted field name appears only in that failure message.
		target.llAddress = finder.castView( finder.findRequiredView( source, R.id.ll_address, "field 'llAddress'" ),
																			R.id.ll_address, "field 'llAddress'" );
		target.tvName = finder.castView( finder.findRequiredView( source, R.id.tv_name, "field 'tvName'" ),
																	R.id.tv_name, "field 'tvName'" );
		target.tvMobile = finder.castView( finder.findRequiredView( source, R.id.tv_mobile, "field 'tvMobile'" ),
																		R.id.tv_mobile, "field 'tvMobile'" );
		target.tvAddress = finder.castView( finder.findRequiredView( source, R.id.tv_address, "field 'tvAddress'" ),
																		R.id.tv_address, "field 'tvAddress'" );
		target.rvCartItem = finder.castView( finder.findRequiredView( source, R.id.rv_cart_item, "field 'rvCartItem'" ),
																						R.id.rv_cart_item, "field 'rvCartItem'" );
		target.tvDelivery = finder.castView( finder.findRequiredView( source, R.id.tv_delivery, "field 'tvDelivery'" ),
																		R.id.tv_delivery, "field 'tvDelivery'" );
		target.tvPricesum = finder.castView( finder.findRequiredView( source, R.id.tv_pricesum, "field 'tvPricesum'" ),
																		R.id.tv_pricesum, "field 'tvPricesum'" );
		target.ivMonthlyCover = finder.castView( finder.findRequiredView( source, R.id.iv_monthly_cover, "field 'ivMonthlyCover'" ),
																			R.id.iv_monthly_cover, "field 'ivMonthlyCover'" );
		target.tvMonthlyTitle = finder.castView( finder.findRequiredView( source, R.id.tv_monthly_title, "field 'tvMonthlyTitle'" ),
																			R.id.tv_monthly_title, "field 'tvMonthlyTitle'" );
		target.tvMonthlyDes = finder.castView( finder.findRequiredView( source, R.id.tv_monthly_des, "field 'tvMonthlyDes'" ),
																			R.id.tv_monthly_des, "field 'tvMonthlyDes'" );
		target.ivCheck = finder.castView( finder.findRequiredView( source, R.id.iv_check, "field 'ivCheck'" ),
																		R.id.iv_check, "field 'ivCheck'" );
		target.tvAmountTitle = finder.castView( finder.findRequiredView( source, R.id.tv_amount_title, "field 'tvAmountTitle'" ),
																			R.id.tv_amount_title, "field 'tvAmountTitle'" );
		target.tvAmount = finder.castView( finder.findRequiredView( source, R.id.tv_amount, "field 'tvAmount'" ),
																		R.id.tv_amount, "field 'tvAmount'" );
		target.btnMain = finder.castView( finder.findRequiredView( source, R.id.btn_main, "field 'btnMain'" ),
																									R.id.btn_main, "field 'btnMain'" );
	}

	/**
	 * Once the fragment is reset it no longer holds any of its views. Fields read after this point
	 * are null until inject runs again.
	 */
	@Override
	public void reset( T target )
	{
		target.llAddress = null;
		target.tvName = null;
		target.tvMobile = null;
		target.tvAddress = null;
		target.rvCartItem = null;
		target.tvDelivery = null;
		target.tvPricesum = null;
		target.ivMonthlyCover = null;
		target.tvMonthlyTitle = null;
		target.tvMonthlyDes = null;
		target.ivCheck = null;
		target.tvAmountTitle = null;
		target.tvAmount = null;
		target.btnMain = null;
	}
}
