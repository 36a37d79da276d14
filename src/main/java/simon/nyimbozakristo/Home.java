/*
 * Lists the hymn titles in a searchable ListView and opens Disp for the one the user taps.
 * onCreate fills an ArrayAdapter from a fixed array and wires up item clicks. onCreateOptionsMenu
 * later attaches a SearchView whose text changes filter that same adapter, so the adapter field is
 * state both paths share, and it must already exist when the menu is built. The chosen title
 * travels as the "song" extra, and Disp uses it unchanged to pick its text files and drawable. The
 * options menu also offers rating, sharing and an Up action that loads and shows an interstitial
 * ad.
 */
package simon.nyimbozakristo;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class Home extends AppCompatActivity {

    /**
     * Built once in onCreate and filtered later by the search listener. The list view and the
     * search box both work through this one instance, so replacing it in one place but not the
     * other would break filtering.
     */
    ArrayAdapter<String> adapter;
    ArrayList<HashMap<String, String>> productList;
    EditText inputSearch;

    private ListView listView;
    /**
     * Starts null and is only assigned inside load callbacks in onOptionsItemSelected. Nothing
     * loads an ad in onCreate, so the first Up press always takes the load branch.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // getSupportActionBar returns null when the theme supplies no action bar, hence the check
        // before enabling the Up arrow.
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //song titles shown in the listview
        final String[] songTitles= {"1.Mtakatifu, Mtakatifu, Mtakatifu","2.Twamsifu Mungu","3.Mungu Atukuzwe","4.Jina La Yesu, Salamu",
                "5.Na Tumwabudu Mfalme Mtukufu","6.Kumekucha Kwa Uzuri","7.Mungu Msaada Wetu","8.Uje Mkombozi","9.Mwumbaji, Mfalme","10.Kristo Wa Neema Yote",
                "11.Jina La Bwana Li Heri","12.Msifu Mungu","13.Yesu Uje Kwetu","14.Nitembee Nawe","15.Nena Rohoni Yesu","16.Ninakuhitaji","17.Si Mimi, Kristo",
                "18.Mwokozi,Kama Mchunga","19.Msalabani Pa Mwokozi","20.Mungu Wetu Yeye Mwamba", "21.Baba Twakujia", "22.Usinipite", "23.Yesu Furaha Ya Moyo",
                "24.Jina Lake Yesu Tamu","25.Taji Mvikeni","26.Tutokapo Tubariki","26a.Tupe Amani","27.Tena,Mwokozi,Jina Lako","28.Jina La Thamani","29.Yesu Nakupenda",
                "30.Yesu, Unipendaye", "31.Niimbe Pendo Lake", "32.Tangu Kuamini","33.Karibu Sana","34.Hadithia Kisa Cha Yesu", "35.Nimekombolewa Na Yesu", "36.Siku Kuu",
                "37.Pendo Lako, Ee Mwokozi","38.Nasifu Shani Ya Mungu","39.Ati, Kuna Mvua Njema","40.Nijaze Sasa",
                "41.Roho Mtakatifu","42.Ewe Roho Wa Mbinguni","43.Furaha Gani","44.Urafiki Wa Yesu","45.Mwanga Umo Moyoni","46.Miguuni Pake Yesu","47.Ni Heri Kifungo",
                "48.Ninakupenda Zaidi","49.Ninaye Rafiki","50.Mungu Nawe Nanyi Daima","51.Kuwa Na Yesu","52.Nipe Biblia","53.Napenda Kuhubiri","54.Nataka Nimjue Yesu",
                "55.Twapanda Mapema","56.Waponyeni Watu","57.Usikatae Kazi","58.Zitakuwa Nyota Tajini","59.Fanyeni Kazi Zenu","60.Nita Kwenda Utakaponituma",
                "61.Bwana, Nami","62Napenda Kitabu Chake","63.Niuonapo Msalaba","64.Piga Panda Ya Injili","65.Twendeni Askari","66.Roho Yangu Amka Sasa","67.Kesha Roho Yangu",
                "68.Tusimame Imara Mwambani","69.Cha Kutumaini Sina","70.Wapenzi Wa Bwana","71.Kesheni Kaombeni","72.Jenga Juu Ya Mwamba","73.Bwana, Uniongoze Juu",
                "74.Niambie, Ee Mlinzi","75.Msingi Imara, Ninyi Wa Bwana","76.Mrithi Ufalme","77.Habari Za Usiku","78.Mpaka Lini Bwana","79.Nataka Imani Hii","80.Tupe Moto Wa Uhai",
                "81.Siku Sita Zimepita","82.Ni Siku Ya Furaha","83.Ewe Skuli Ya Sabato","84.Ikumbuke Sabato","85.Salama Tumepita","86.Ukaribie Tena","87.Siku Ya Sabato",
                "89.Asubuhi","90.Mapya Ni Mapenzi","91.Kaa Nami","92.Magharibi Jua","93.Jua La Rohoni Mwangu","94.Po Pote Mashamba Yajaa","95.Zileteni Zaka Kwa Hazina",
                "96.Mali Yako Sasa","97.Sioshwi Dhambi Zangu","98.Nilikupa Wewe","99.Twende Kwa Yesu","100.Kuwatafuta","101.Yesu Akwita","102.Mlangoni Pa Moyo","103.Njoni Kwangu","104.Yesu Aliniita “Njoo”",
                "105.Mchungaji Mpenzi","106.Huna Kitu Kwa Yesu","107.Nipo Bwana, Nitume","108.Tumesikia Mbiu","109.Anisikiaye","110.Mlango Wazi","111.Tabibu Mkuu",
                "112.Wewe Umechoka Sana","113.Bubujiko","114.Yesu Nataka Kutakaswa Sana","115.Naendea Msalaba","116.Moyo Safi","117.Wamwendea Yesu","118.Nilipotoka Kabisa",
                "119.Alilipa Bei","120.Msalaba Wa Yesu","121.Katika Wenye Dhambi","122.Yote Namtolea Yesu","123.Yesu Kwa Imani","124.Umechoka Je Umesumbuka","125.Uniangalie","126.Nina Haja Nawe",
                "127.Nisalama Rohoni Mwangu","128.Taamini Nitii Pia","129.Kumtegemea Mwokozi","130.Yesu Kwetu Ni Rafiki","131.Baba Anilinda","131a.Kwa Mahitaji Ya Kesho","132.Bwana Ni Mchunga",
                "133.Po Pote Na Yesu","134.Tafuta Daima Utakatifu","135.Kwa Maombi Nachangamka","136.Niwe Kama Yesu","137.Saa Heri Ya Sala","138.Nitakuandama Kote","139.Uliniimbie Tena","140.Hivi Nilivyo Unitwae",
                "141.Chini Ya Msalaba","142.Nasikia Sauti Yako","143.Naamini","144.Ni Wako Bwana","145.Namtaka Bwana Yesu","146.Twae Wangu Uzima","147.Uishi Ndani Yangu","148.Univute Karibu","149.Kuwa Wake Yesu",
                "150.Hasha Maneno Mabaya Yasitoke","151.Huniongoza Mwokozi","152.Karibu Na Wewe, Mungu Wangu","153.Fikira Moja Tu","154.Yanipasa Kuwa Naye","155.Njiani Huniongoza","156.Uniongoze, Yehova",
                "157.Mfalme Yu Mlangoni","158.U Mwendo Gani Nyumbani","159.Anakuja Upesi","160.Watakatifu Kesheni","161.Piga Panda","162.Tumaini Liko","163.Anakuja, Bwana Yesu",
                "164.Mishale Ya Nuru","165.“Uwe Imara”","166.Furaha Kwa Ulimwengu","167.Yu Hai, Yu Hai","168.Tarumbeta Ya Mwana","169.Tutashindae Hukumuni","170.Jina Langu Limeandikwa Je",
                "171.Hukumu","172.Mfalme Ajapo","173.Hatujui Saa","174.Tukimngojea","175.Uso Kwa Uso","176.Ati Tuonane Mtoni?", "177.Kazi Yangu Ikiisha","178.Ukingoni Mwa Yordani",
                "179.Watafurahi","180.Pana Mahali Pazuri Mno","181.Tutakaa Mahali Pa Maji","182.Hapana Giza","183.Yesu Anaporudi","184.Panapo Pendo","185.Mungu, Mapenzi Makamilifu",
                "186.Hatutaagana Tena","187.Kufariki Naye Yesu","188.Wimbi Litakasalo","189.Tubatize Upya", "190.Raha Yangu Yote, Bwana", "191.Mkate Wa Mbingu","192.Mwamba Wenye Imara","193.Sauti Yake Mchungaji","194.Twaomba Baraka Zako","195.Msingi Wa Kanisa",
                "196.Vito Vya Thamani","197.Anipenda Ni Kweli","198.Kaza Sana Macho","199.Upendo Ni Furaha","200.Baba Yetu Aliye Mbinguni","201.Hunipenda Pia","202.Sikia Mlio",
                "203.Ya Saba Ni Kwa Yesu","204.Kuwa Na Yesu Nyumbani","205.Msifu Mungu Ee Watoto","206.Mwokozi Wangu Anipenda","207.Nani Afanya Maua","208.Mungu Afanya Upinde",
                "209.Napenda Sana Kifika","210.Maitikio","211.Moyoni","212.Mtazame Mwokozi","213.Niwe Nao Uzuri Wa Mwokozi","214.Nataka Niwe Tayari","215.Ulimwengu Wataka",
                "216.Moyoni ’Nijaze","217.Omba Sana Asubuhi","218.Yesu Mwokozi Mpendwa","219.Pambazuka Nuru","220.Kwa Heri"};

        listView=findViewById(R.id.list_view);
        AdView adView = findViewById(R.id.adView);
        // The banner loads its own request; it is independent of the interstitial handled in
        // onOptionsItemSelected.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);

        //apply adpter to list

        adapter=new ArrayAdapter<String>(this,R.layout.listitem,R.id.product_name,songTitles);
        listView.setAdapter(adapter);
        // Lets the list filter through its adapter, which works because ArrayAdapter implements
        // Filterable.
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // parent.getItemAtPosition reads from the adapter's current, possibly filtered, list.
            // So after typing a query, position 0 yields the first match rather than
            // songTitles[0].
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //get value from position

                String value= (String) parent.getItemAtPosition(position);
                //bundle exttras allow me send multy data

                Bundle extras = new Bundle();
                // The title goes to Disp verbatim, number prefix included. Tapping "2.Twamsifu
                // Mungu" makes Disp read "2.Twamsifu Mungu.txt" and "2.Twamsifu Mungu - Copy.txt"
                // and look up drawable "2.twamsifumungu". Renaming a title here therefore requires
                // renaming those resources.
                extras.putString("song",value);

                Intent intent =new Intent(Home.this,Disp.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

    }

    //search for vluw

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds itms the the action bar, if it s present
        getMenuInflater().inflate(R.menu.menu_home, menu);
        //get the search manager
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        //retrieve the searchView from search_bar
        SearchView searchView =(SearchView) menu.findItem(R.id.search_bar).getActionView();
        //assign searchable info to searchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Keeps the search field expanded in the action bar instead of collapsed to an icon, so
        // typing can start at once.
        searchView.setIconifiedByDefault(false);

        //to manuplate event when user type some text
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView, which sends the query
                // as a search intent using the searchable info set above.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // ArrayAdapter filtering runs off the main thread and publishes its result later.
                // It keeps titles whose lowercased text starts with the query, or that contain a
                // space-separated word starting with it. For example, "twa" keeps "2.Twamsifu
                // Mungu" only if the match falls on a word start, and here the word starts "2.",
                // so it is dropped. An empty query restores the full list.
                adapter.getFilter().filter(s);
                adapter.notifyDataSetChanged();
                listView.getSelectedItem();
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.rate) {
            // The market: scheme opens the store app's page for this package id.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=simon.nyimbozakristo"));

            startActivity(intent);
            return true;
        }
        else if (item.getItemId() == R.id.share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Our app");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey download nyimbo za Kristo app from playstore\n https://play.google.com/store/apps/details?id=simon.nyimbozakristo");
            startActivity(Intent.createChooser(sharingIntent, ("Select app to share with")));
            return true;
        }else if (item.getItemId() == android.R.id.home) {
            // Handle Up button click and trigger the action associated with it
            // SINGLE_TOP keeps this Home instead of starting a second copy on top of it.
            Intent intent = new Intent(this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // An ad can be shown once, so it is cleared after showing.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
                mInterstitialAd = null;
            } else {
                // Each Up press without a stored ad shows this toast and begins a fresh load.
                Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
                InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                // The ad is shown as soon as it arrives, even if the user has
                                // moved on, and the reference is dropped straight after. A later
                                // press therefore starts another load.
                                mInterstitialAd = ad;
                                mInterstitialAd.show(Home.this);
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // A failed load leaves the field null, so the next Up press
                                // retries the load.
                                mInterstitialAd = null;
                            }
                        });
            }
        }

        // Rate and share return true early; Up and any other item fall through to the superclass
        // handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty body; the Up arrow is enabled through the ActionBar object in onCreate, not through
     * this method.
     */
    private void setDisplayHomeAsUpEnabled(boolean enabled) {
    }

}
