/*
 * Shows a static About Us page: it inflates the layout, sets the header label, and renders a
 * hard-coded HTML document in a WebView whose style block loads a font file from the app assets
 * and uses a drawable as the body background.
 */
package com.quadevio.frenchlettersdemo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

public class AboutUsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v =inflater.inflate(R.layout.aboutus,container,false);

        TextView txtView = v.findViewById(R.id.txtViewHeader);
        txtView.setText("About Us");



        WebView wbv1=v.findViewById(R.id.webView1);


        String text="<html dir=ltr>"+"<head>";

        text=text+"<style type=\"text/css\">@font-face {font-family: MyFont;";
        text=text+ "src: url(\"file:///android_asset/fonts/yekan.ttf\")}";
        text=text+ "body {font-family: MyFont;font-size: large;";
        text=text+ "text-align: justify;background-color:#efefef;padding: 5px 20px 5 px 20px; }";
        text=text+"</style>";
        text=text+"</head>";
        text=text+"<body background='file:///android_res/drawable/back01.png'>";



        String t="After taking my TCF exam and getting B2, I decided to develop some apps to help other people get an insight about the exam." +
                "</BR>Then I gathered more info and developped this app. It is useful if you want to write a letter to someone and you need a template." +
                "</BR>I am trying to update this app and add more stuff to that.If you have any questions or comments, please send me an email to <span style='font-weight:bold;'>author@mail.example</span>" +
                "</BR>The price for this app is so low. It is for a cup of coffee which is like fuel for developers." +
                "</BR>Please support us with giving good rating, introducing the software to your friends, and installing other programs in this field." +
                "</BR>You can also support us with subscribing to our yourube channels.";

        // The heading is put before the body text, then the head markup held in text is put in
        // front and the document closed, so t ends up as the full page.
        t="<h3>About Us</h3>"+t;
        t=text+t+"</body></html>";
        // The page is passed as UTF-8 HTML with a null base URL and a null history URL.
        wbv1.loadDataWithBaseURL(null, t,"text/html", "UTF-8", null);

        return v;

    }
}
