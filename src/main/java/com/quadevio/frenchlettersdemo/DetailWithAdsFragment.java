/*
 * Shows one entry from the local database in a WebView, with a banner ad and a rewarded video that
 * is shown periodically. Each view creation bumps the shared "cordemoNum" counter. When the count
 * is a nonzero multiple of interval, a "cordemoDue" flag is set to 1, and it stays set until a
 * video is rewarded or completed, so later views keep showing the video. If no video is loaded
 * yet, onRewardedVideoAdLoaded repeats the same test and shows it then, and failed loads are
 * retried. The page text comes from SQLiteAssistant.getQuestionByID, with the answer column chosen
 * by IsFree and a link to the full version appended.
 */
package com.quadevio.frenchlettersdemo;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class DetailWithAdsFragment extends Fragment implements RewardedVideoAdListener {
    private int wid,show;
    /**
     * Opened in onCreateView and closed in onDestroyView, so its lifetime matches the fragment's
     * view.
     */
    private SQLiteAssistant sqlliteAssistant=null;
    String shareText="";
    /**
     * A value of 0 makes the page use the QAns2 column instead of QAns.
     */
    int IsFree=0;
    String QText="",QAns="",QAns2="",
            QSubject="",YoutubeLink="";
    Typeface bodyTypeface ;
    RewardedVideoAd mAd;
    private String numUsageConstant="cordemoNum";
    private String dueConstant="cordemoDue";
    int isDue=0;
    /**
     * Every 8th counted view requires a video, e.g. counts 8, 16 and 24.
     */
    int interval=8;
    String rewardUnitId="ca-app-pub-0000000000000000/0000000000";
    int numUsage=0;
    private AdView mAdView;
    /**
     * The text parameters are not stored and the bundle stays empty, so onCreateView reads 0 for
     * both "ID" and "show".
     */
    public static DetailWithAdsFragment newInstance(String text, String text2) {

        DetailWithAdsFragment f = new DetailWithAdsFragment();

        Bundle b = new Bundle();

        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        MobileAds.initialize(getContext(),"ca-app-pub-0000000000000000~0000000000");
        mAd = MobileAds.getRewardedVideoAdInstance(getContext());
        mAd.setRewardedVideoAdListener(this);
        mAd.loadAd(rewardUnitId,
                new AdRequest.Builder().build());



        // every interval-th view, or while a video is still due, a video has to be watched
        numUsage=MyGlobals.increaseIntPref(getContext(), "MyPref", numUsageConstant);
        isDue=MyGlobals.getIntFromPref(getContext(),"MyPref",dueConstant);
        // A due flag of 1 also triggers the video on counts that are not multiples, until a reward
        // or completion clears it.
        if((numUsage!=0 && numUsage%interval==0) || isDue==1){
            MyGlobals.setIntInPref(getContext(),"MyPref",dueConstant,1);
            if (mAd.isLoaded()) {
                mAd.show();
            }
        }


        try {
            sqlliteAssistant = new SQLiteAssistant(container.getContext());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        sqlliteAssistant.openDB();


        // An arguments bundle is required here; missing keys read as 0.
        Bundle bundle = this.getArguments();
        wid = bundle.getInt("ID");
        show = bundle.getInt("show");





        View v= inflater.inflate(R.layout.detail1,container,false);
        mAdView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads on its own request, independent of the rewarded video.
        mAdView.loadAd(adRequest);



        Cursor c= sqlliteAssistant.getQuestionByID(wid);

        // Each row overwrites the fields and reloads the WebView, so with several rows the last
        // one is shown. With none, the WebView gets no content and QSubject keeps its current
        // value.
        if(c.getCount()>0) {                // making sure there is at least one row
            while (c.moveToNext()) {

                QText = c.getString(c.getColumnIndex("QText"));
                QAns = c.getString(c.getColumnIndex("QAns"));
                QAns2 = c.getString(c.getColumnIndex("QAns2"));
                QSubject = c.getString(c.getColumnIndex("QSubject"));
                YoutubeLink = c.getString(c.getColumnIndex("youtube"));
                IsFree = c.getInt(c.getColumnIndex("IsFree"));



                WebView wbv1=v.findViewById(R.id.webView1);
                String t="<html dir=ltr>"+"<head>";

                t=t+"<style type=\"text/css\">";
                t=t+ "body {font-size: 15px;text-align: justify;background-color:#efefef;padding: 5px 20px 5 px 20px; }";
                t=t+"</style>";
                t=t+"</head>";
                t=t+"<body>";

                // Entries that are not free show the QAns2 text in place of QAns.
                if(IsFree==0){
                    QAns=QAns2 ;
                }
                // Each newline-separated line of the answer becomes its own paragraph; an answer
                // without a newline gives a single paragraph.
                String paragraph[]=QAns.split("\n");

                String tt="";
                // An empty YoutubeLink leaves out the More info line.
                if(!YoutubeLink.equals("")){
                    tt="More info: <a href='"+YoutubeLink+"'>"+YoutubeLink +"</a></br>";
                }
                tt=tt+"<p style='font-weight: bold;color:blue;'>"+QText+"</p>";
                for (int i=0;i<paragraph.length;i++){
                    tt=tt+"<p style='text-align:justify;padding: 5px 10px 5 px 10px;'>"+paragraph[i]+"</p>";
                }
                // Whatever IsFree is, the page ends with an ellipsis and a link to the full
                // version.
                tt=tt+"<p>...<p><br/>";
                tt=tt+"<p>In order to see the full text install the full version from here:</p>";
                tt=tt+"<a href='https://play.google.com/store/apps/details?id=com.quadevio.frenchcorrespondence'>Full version</a>";
                tt=tt +"</body></html>";

                // The head markup in t and the body in tt are joined into one document; the
                // trailing breaks add space at the bottom.
                wbv1.loadDataWithBaseURL(null, t+tt+"</br></br></br>","text/html", "UTF-8", null);
                //set font
                bodyTypeface= Typeface.createFromAsset(getActivity().getAssets(), "fonts/bnazanin.ttf");
            }
        }
        c.close();



        TextView subjectTextView=v.findViewById(R.id.txtText);
        // Set after the cursor loop, so it shows the subject of the last row read.
        subjectTextView.setText(QSubject);


        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the database opened in onCreateView, and detaches the listener so late ad
        // callbacks do not reach this fragment.
        sqlliteAssistant.close();
        mAd.setRewardedVideoAdListener(null);
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        // Re-reads both preferences without bumping the counter, so a video that loads after view
        // creation is shown under the same rule as in onCreateView.
        isDue=MyGlobals.getIntFromPref(getContext(),"MyPref",dueConstant);
        numUsage=MyGlobals.getIntFromPref(getContext(),"MyPref",numUsageConstant);

        if ((numUsage!=0 && numUsage%interval==0) || isDue==1) {
            mAd.show();
        }

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Clearing the due flag here and on completion ends the requirement. A video closed before
        // either callback leaves the flag at 1, so the next view asks again.
        MyGlobals.setIntInPref(getContext(),"MyPref",dueConstant,0);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

        // Starts a new load with a fresh request after each failure.
        mAd.loadAd(rewardUnitId,
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoCompleted() {

        MyGlobals.setIntInPref(getContext(),"MyPref",dueConstant,0);

    }
}
