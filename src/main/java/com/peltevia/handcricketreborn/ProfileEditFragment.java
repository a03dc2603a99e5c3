/*
 * Lets the player edit their name and choose a profile picture inside the profile screen.
 * onCreateView inflates the layout, fills the name field from the "name" preference, and publishes
 * that field through the static nameInput so the hosting activity can read it when saving. The
 * button opens an image chooser with request code 100. onActivityResult loads the chosen image
 * into player_profile.profileBitmap, and saveProfilePicture writes it as a PNG to
 * HandCricket/Profile/profile_pic.png on external storage and then shows it in
 * player_profile.profileImage, which the activity sets in its onCreate.
 */
package com.peltevia.handcricketreborn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProfileEditFragment extends android.support.v4.app.Fragment {

    /**
     * Static so that player_profile's save button can read the typed name; it points at the field
     * from the most recent onCreateView.
     */
    public static EditText nameInput;
    Button editButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_profile_edit, container, false);

        nameInput = (EditText) rootView.findViewById(R.id.nameedited);

        editButton = (Button) rootView.findViewById(R.id.editdpbtn);

        // Both HomeScreen statics are rebuilt from the same "settings" file, so the name read
        // below and the editor the activity later commits to use one store.
        HomeScreen.prefsEditor = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        HomeScreen.prefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);


        editButton.setOnClickListener(new PickImageListener());

        // "Name" appears only when no name has been saved yet.
        nameInput.setText(HomeScreen.prefs.getString("name", "Name"));

        return rootView;
    }

    class PickImageListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Any image type is accepted; the crop extras ask for a 1:1 crop scaled to 250x250,
            // and they take effect only in picker apps that read these keys.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*")
                    .putExtra("crop", true);
            i.putExtra("aspectX", 1)
                    .putExtra("aspectY", 1)
                    .putExtra("outputX", 250)
                    .putExtra("outputY", 250)
                    .putExtra("scale", true);


            // Request code 100 must match the check in onActivityResult, or the result is treated
            // as a failure.
            startActivityForResult(Intent.createChooser(i, "Choose profile pic using.."), 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick, a result with no data URI, or any other request code all fall through
        // to the error toast.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            // Below KitKat the picture is loaded from the file path in the MediaStore DATA column;
            // from KitKat on it is decoded straight from the content URI.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(
                        uri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // The projection has a single column, so the index is looked up by that column's
                // name.
                String imagePath = cursor.getString(columnIndex);
                cursor.close();
                // decodeFile returns null for a path it cannot decode, and the null check below
                // then skips saving.
                player_profile.profileBitmap = BitmapFactory.decodeFile(imagePath);
            } else {
                try {
                    player_profile.profileBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);

                } catch (IOException e) {
                    e.printStackTrace();
                    // getBitmap threw before the assignment, so profileBitmap keeps its previous
                    // value and nothing is saved.
                    return;
                }
            }
            if (player_profile.profileBitmap != null) {

                try {
                    saveProfilePicture(player_profile.profileBitmap);
                } catch (IOException e) {

                    // A failed write is only logged; the "Saved" toast and the ImageView update
                    // are skipped because they come after the write.
                    e.printStackTrace();
                }
            }

        } else {
            Toast.makeText(
                    getActivity().getApplicationContext(),
                    "There was some error selecting the DP.\nCheck whether you have given the R/W permission for the game",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses the bitmap in memory first and then writes the bytes in one go, so the file is
     * opened only once the PNG data is ready.
     */
    public void saveProfilePicture(Bitmap bitmap) throws IOException {



        File profilePicFolder = new File (Environment.getExternalStorageDirectory() + File.separator +
                "HandCricket/Profile/");

        if(!profilePicFolder.exists()){

            // mkdirs also creates missing parent folders; if it fails, the failure shows up as an
            // IOException from the file steps below.
            profilePicFolder.mkdirs();
        }


        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);



        File profilePicture = new File(Environment
                .getExternalStorageDirectory()
                + File.separator + "HandCricket/Profile/profile_pic.png");


        // createNewFile returns false when the file already exists; the stream below then
        // truncates it, so a new picture replaces the old one.
        profilePicture.createNewFile();



        FileOutputStream outStream = new FileOutputStream(profilePicture);

        try {
            outStream.write(bytes.toByteArray());
        } finally {
            // Closing in finally releases the file even when write throws.
            outStream.close();
        }

        Toast.makeText(getActivity().getApplicationContext(),
                "Saved",
                Toast.LENGTH_SHORT).show();
        if (bitmap != null) {
            player_profile.profileImage.setImageBitmap(bitmap);
        }
    }

}
