/*
 * Lists the hairstyle models of one category in a grid and opens a detail screen for the one
 * tapped. onCreateView reads the screen width, inflates the layout and calls aff_all_hair. That
 * method loads the models for TP from DBConnection into the inner ModelsAdapter. For each visible
 * cell the adapter clears the old picture, loads and scales the model's JPEG, sets the button
 * label, and makes the image and button start Show with the model name and TP.
 */
package com.welmelin.daily_hairstyles_for_girls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;

public class tab3 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Passed to get_all_Model to pick this tab's models and sent to Show as the "id" extra.
     */
    int TP=4;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    View view_fragm;

    public tab3() {
        // Required empty public constructor
    }
    public static tab3 newInstance(String param1, String param2) {
        tab3 fragment = new tab3();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Pixel width of the display, captured before any cell is drawn; getView sizes every picture
     * from it.
     */
    int width_comp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width_comp=metrics.widthPixels;
        // Inflate the layout for this fragment
       view_fragm= inflater.inflate(R.layout.fragment_tab3, container, false);
        // Must follow the inflation above, since aff_all_hair finds the grid inside view_fragm.
        aff_all_hair();
        return view_fragm;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void aff_all_hair(){
        GridView gridView=view_fragm.findViewById(R.id.gridView);
        DBConnection c=new DBConnection(getActivity());
        ArrayList<Model> list1=c.get_all_Model(TP);
        gridView.setAdapter(new ModelsAdapter(getActivity(), list1));

    }
    /**
     * Non-static so each cell can use the fragment's width, TP and startActivity; the grid shows
     * exactly models.size() cells, none when the list is empty.
     */
    public class ModelsAdapter extends BaseAdapter {
        ArrayList<Model> models;
        private final Context mContext;
        public ModelsAdapter(Context c, ArrayList<Model> models){
            mContext=c;
            this.models=models;
        }

        public int getCount() {
            return models.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // Captured by both listeners, so whichever model is bound here is what a tap opens,
            // even in a recycled cell.
            final   Model Mo=models.get(position);
            View grid;
            if(convertView == null) {

                grid=LayoutInflater.from(mContext).inflate(R.layout.example_model,null);

            } else {
                grid = convertView;

            }
            ImageView imageView = grid.findViewById(R.id.imageView5);
            Button see=grid.findViewById(R.id.button10);
            // Picture width is (width_comp - 162) / 2; a 720-pixel screen gives (720 - 162) / 2 =
            // 279 pixels.
            int width=((width_comp-162)/2);
            final int height=(int)getResources().getDimension(R.dimen.dim1);
            final int height_d=(int)getResources().getDimension(R.dimen.dim2);
            // A recycled cell may still show the previous model's picture.
            imageView.setImageDrawable(null);
            // Decoding failures return null and make createScaledBitmap throw, as does a width of
            // 0 or less on a screen under 164 pixels. Each is caught and shown as a toast, leaving
            // the cleared image.
            try{
                File imgFile =new File( "/data/data/"+"com.welmelin.daily_hairstyles_for_girls"+"/pic/"+Mo.name+".jpg");
                if(imgFile.exists()){
                    Bitmap scaled;
                    BitmapFactory.Options options=new BitmapFactory.Options();
                    Bitmap bMap= BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                    // Above 1080 pixels the cell uses dim2 and sets the ImageView's layout height
                    // to match; at 1080 or less it scales to dim1. A 1440 screen gives 639 by
                    // dim2.
                    if(width_comp>1080){
                        imageView.getLayoutParams().height=height_d;
                        scaled = Bitmap.createScaledBitmap(bMap, width, height_d, true);
                    }
                    else{
                        scaled = Bitmap.createScaledBitmap(bMap, width, height, true);
                    }
                    imageView.setImageBitmap(scaled);
                }

            }
            catch (Exception e){
                Toast.makeText(getActivity(),"Image : "+ e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            // Shows the modell string followed by the model's number.
            see.setText(getString(R.string.modell)+" "+Mo.getNbr());


            // Starts Show with the model name and TP; a launch failure is shown in a toast.
            see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent a = new Intent(getActivity(), Show.class);
                        a.putExtra("name", Mo.name);
                        a.putExtra("id", TP);
                        startActivity(a);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "err : " + e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }
            });
            // The picture opens the same Show screen with identical extras.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent a = new Intent(getActivity(), Show.class);
                        a.putExtra("name", Mo.name);
                        a.putExtra("id", TP);
                        startActivity(a);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "err : " + e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }
            });

            return grid;
        }
    }
}
