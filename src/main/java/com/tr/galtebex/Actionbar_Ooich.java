/*
 * Builds and shows three title-less popup dialogs (terms, about and credits) on the supplied
 * Context, each inflating its own layout, applying a font loaded from the app's assets to its text
 * views and buttons, and wiring a dismiss button. The about dialog can also open the static web
 * address in a viewer app, and the credits dialog opens an email-app chooser. All three methods
 * share the one dialog field, so each call replaces the reference held by the previous one.
 */
package com.tr.galtebex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class Actionbar_Ooich {
 /**
  * Used to build each dialog, load the font asset and start the browser and email activities.
  */
 Context context;
 /**
  * Public and static, and read only when the web button is tapped, so a change made before the tap
  * is what gets opened.
  */
 public static String URL_Ooich="http://www.movieapp.example";
 /**
  * Overwritten by every dialog method; dismiss listeners read it at click time, so they cancel
  * whichever dialog was created most recently.
  */
 Dialog dialog;
 
 public Actionbar_Ooich(Context c)
 {
	 context=c; 
 }
	public void TermsBody()
	{
		dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.action_termsconditions);
        TextView tvHead=(TextView)dialog.findViewById(R.id.tvHeader);
        TextView tvMsg=(TextView)dialog.findViewById(R.id.tvMsg);
        TextView tvMsgB=(TextView)dialog.findViewById(R.id.tvMsgPartB);
        TextView tvMsgC=(TextView)dialog.findViewById(R.id.tvMsgPartC);
        Button btnX=(Button)dialog.findViewById(R.id.btnDismiss);
        // The font is loaded from assets again on every call rather than cached, and the same
        // lookup is repeated in the other two methods.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Dosis.ttf");
        tvHead.setTypeface(typeface);
        tvMsg.setTypeface(typeface);
        tvMsgB.setTypeface(typeface);
        tvMsgC.setTypeface(typeface);
        btnX.setTypeface(typeface);
        dialog.show();
        btnX.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				// Cancels through the shared field, not through a local reference to this
				// particular dialog.
				dialog.cancel();
				
			}
		});
	}
	public void About_Us()
	{
		dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.action_about_us);
        dialog.show();
        Button btnWeb=(Button)dialog.findViewById(R.id.btnWeb);
        TextView tvHead=(TextView)dialog.findViewById(R.id.tvHeader);
        TextView tvMsg=(TextView)dialog.findViewById(R.id.tvMsg);
        Button btnX=(Button)dialog.findViewById(R.id.btnDismiss);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Dosis.ttf");
        tvHead.setTypeface(typeface);
        tvMsg.setTypeface(typeface);
        btnWeb.setTypeface(typeface);
        btnX.setTypeface(typeface);
        btnWeb.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Parsed at click time, so it picks up the current value of the static field.
				Uri uri = Uri.parse(URL_Ooich);
				 Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				context.startActivity(intent);
				
			}
        });
        btnX.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
				
			}
		});
	}
	public void Credits()
	{ 
		dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.action_credits);
        dialog.show();
        TextView tvHeader=(TextView)dialog.findViewById(R.id.tvH);
        TextView tvMsgg=(TextView)dialog.findViewById(R.id.tvMsgg);
        TextView tvInquire=(TextView)dialog.findViewById(R.id.tvInquire);
        Button btnEmail=(Button)dialog.findViewById(R.id.btnEmail);
        Button btnDismiss=(Button)dialog.findViewById(R.id.btnDismiss);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Dosis.ttf");
        tvHeader.setTypeface(typeface);
        tvMsgg.setTypeface(typeface);
        tvInquire.setTypeface(typeface);
        btnEmail.setTypeface(typeface);
        btnDismiss.setTypeface(typeface);
       
        
        btnEmail.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
		
				String fromEmail = "info@studio.example";
				

				// ACTION_SENDTO with a mailto Uri limits the targets to apps that handle email,
				// and the address becomes the message recipient.
				Intent msg = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
						"mailto", fromEmail, null));
				// The chooser makes the user pick an email client on every tap instead of using a
				// saved default.
				context.startActivity(Intent.createChooser(msg,
						"Choose an Email client :"));
			}

		});

		btnDismiss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

}
