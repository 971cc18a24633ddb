/*
 * Holds the track titles, and on start runs one builder chain on b2 with this application as its
 * start. AnashidsActivity reads the titles by the index that CurrentTrack stores.
 */
package com.pelnotor.anashidnaifsharhan;

import android.app.Application;

import c.b.b2;

public class ApplicationClass extends Application {
    /**
     * Has 35 entries, so valid indexes run from 0 to 34. The order decides which title is shown
     * for each stored index, so inserting or removing an entry shifts every later title.
     */
    public static String[] songTitles =
    {
            "أمتي",
            "أرى الأحبة في دنياي قد رحلوا",
            "إلهي لا تعذبني",
            "يا رب أنت المستعان",
            "طريق الخير",
            "بني هاشم",
            "سفينة النجاة",
            "أفي دار الخراب تظل تبني",
            "يا وجد حالي",
            "لك عينانياجميل المحيى",
            "مقام في الذرى صعب المنال",
            "يا ذاكر الأصحاب كن متأدبا",
            "صبرا يا نفسي",
            "هم يحسدوني",
            "أميرالمؤمنين",
            "الشريفة فاطمة",
            "ذاقوا لأجل خلودهم ما ذاقوا",
            "لأهل البيت منزلة عظيمة",
            "من يبغي خيرا",
            "يرتوي قلبي أماني",
            "فتية القرآن",
            "شوقي لرؤيته",
            "كلنا اليوم فداك",
            "كالنور نقاء معادنهم",
            "أنا أمك",
            "إني أبثك من حديثي",
            "ما وهنا",
            "حكم المنية",
            "الكاذبون على المدى",
            "الله يا الله",
            "لا تيأسي يا شام",
            "رعى الله الأحبة",
            "هل زال سهم الأمس",
            "قدسنا",
            "يحذوه الأمل"


    };





    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once for each process start, before any activity is created.
        b2.p(this)

                .a(b2.m0.Notification)
                .d(true)

                .a();
    }
}
