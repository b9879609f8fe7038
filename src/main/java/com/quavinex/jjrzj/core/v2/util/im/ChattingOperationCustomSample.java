/*
 * Customizes the IM chat page with a product card. When a chat opens,
 * ywMessageToSendWhenOpenChatting builds a hidden text message from the first stored ShopItem and
 * records the send time in preferences under a key per conversation. The message text is a
 * product-detail URL with img, title, promoprice, price and freight query parameters, followed by
 * the current uid. When a URL containing that path is rendered, getGoodsInfoFromUrl reads the same
 * parameter names back and loads the cover image to build a GoodsInfo. The parameter names written
 * by the first method must therefore stay in step with those read by the second.
 */
package com.quavinex.jjrzj.core.v2.util.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sollatro.lszs.teacher.data.db.dao.BaseDaoImpl;
import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.cc.NetUtils;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.GoodsInfo;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ChattingOperationCustomSample extends IMChattingPageOperateion {

	/**
	 * The pointcut is handed straight to the SDK base class; this class keeps no state of its own.
	 */
	public ChattingOperationCustomSample(Pointcut pointCut) {
		super(pointCut);
	}

	/**
	 * 会话界面中，开启会话时默认发送的消息
	 * @param fragment	消息热区所在的fragment
	 * @param conversation	当前打开的会话
	 * @param isPerson	true:点对点聊天，false:群聊
	 * @return	传null表示不发送，其它值表示要发送该条消息
	 */
	@Override
	public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation, boolean isPerson) {
		if (!conversation.getConversationId().contains("openim官方客服")) {
		}
		SharedPreferences sp = fragment.getActivity().getSharedPreferences("ywPrefsTools", Context.MODE_PRIVATE);
		// Keying by conversation id gives each conversation its own last-send timestamp.
		String lastSendTimeKey = "lastSendTime_" +conversation.getConversationId();
		sp.getLong(lastSendTimeKey, -1);
		List<ParamPair> pairs = new ArrayList<>();
		ShopItem shopItem = new BaseDaoImpl<>(ShopItem.class).queryOne();
		// An empty ShopItem stands in when the table has no row, so the field reads below don't
		// fail on null.
		if (shopItem == null) {
			shopItem = new ShopItem();
		}
		/*商品图片url */
		pairs.add(new ParamPair("img",shopItem.cover_sm));
		/*商品标题*/
		pairs.add(new ParamPair("title",shopItem.title));
		/*商品促销价*/
		pairs.add(new ParamPair("promoprice", FormatHelper.formatAmount(shopItem.promoprice)));
		/*商品价格*/
		pairs.add(new ParamPair("price", FormatHelper.formatAmount(shopItem.price)));
		/*商品运费*/
		pairs.add(new ParamPair("freight",""));
		//创建本地隐藏的文本消息，消息文本为商品详情url，末尾附带当前用户uid
		YWMessage message = YWMessageChannel.createTextMessage(NetUtils.appendParams("http://shop.example/open/shopitemdetail",pairs)+ DrawApp.get().getUid());

		message.setLocallyHideMessage(true);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(lastSendTimeKey, System.currentTimeMillis());
		// commit writes synchronously, so the timestamp is stored before the message is returned
		// for sending.
		editor.commit();
		return message ;
	}

	/**
	 * 解析商品详情url中的商品信息
	 * @param fragment	消息热区所在的fragment
	 * @param message	要展示的消息对象
	 * @param url	消息内容
	 * @param conversation	当前展示的消息所在的会话对象
	 * @return 商品详情url返回商品信息，其它url返回null
	 */
	@Override
	public GoodsInfo getGoodsInfoFromUrl(Fragment fragment, YWMessage message, String url,  YWConversation conversation) {
		LogUtils.e(url);

		// This is a plain substring match, so any URL containing this path qualifies, wherever the
		// path appears.
		if (url.contains("shop.example/open/shopitemdetail")) {

			Uri uri = Uri.parse(url);
			if (uri != null) {
				// getQueryParameter returns the decoded value, or null when the parameter is
				// absent, so the GoodsInfo fields can be null.
				String coverUrl = uri.getQueryParameter("img");
				String title = uri.getQueryParameter("title");
				String price = uri.getQueryParameter("price");
				String promotionPrice = uri.getQueryParameter("promoprice");
				uri.getQueryParameter("freight");

				Bitmap coverBitmap = null;
				try {
					// get() blocks the calling thread until the 96x96 bitmap is ready. On
					// interruption or a load error, the trace is printed and coverBitmap stays
					// null.
					coverBitmap = Glide.with(fragment.getActivity()).load(coverUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(96,96).get();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
				// Both the exception paths and a null load result end here and fall back to the
				// app logo.
				if(null == coverBitmap){
					//下载失败时使用应用logo作为默认图片
					coverBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.mipmap.logo);
				}
				return new GoodsInfo(title,promotionPrice, price,
						"" , coverBitmap);
			}
		}
		return null;

	}

	/**
	 * 自定义Url解析的商品展现view
	 * @param fragment	消息热区所在的fragment
	 * @param message	要展示的消息对象
	 * @param url	消息内容
	 * @param conversation	当前展示的消息所在的会话对象
	 * @return	返回自定义Url解析的view
	 */
	@Override
	public View getCustomUrlView(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
		// Always returns null, so this class supplies no custom view for parsed URLs.
		return null;
	}
}
