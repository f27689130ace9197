/*
 * Builds the screen for one unit from the app's SQLite database. onCreateView reads a unit number
 * and a title from the fragment arguments and loads each matching row of MyAudio.MainTable into
 * parallel lists. It then turns each list index into two views under the layout's linearLayout1: a
 * horizontal row with a label and the main text, indented by the row's level, and a strip below
 * it. The strip shows the row's main_col_s value as HTML plus an image, and it is collapsed unless
 * the LANGUAGE_SHOW_HIDE preference holds something other than empty or "0". A long press on any
 * main text offers to copy or email that section.
 */
package com.welvodor.myanmarcompanieslaw;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class PunctuationFragment2 extends Fragment{

	/**
	 * These view fields are reassigned on every loop pass, so after onCreateView they point only
	 * at the last row's views. The long-click menu reads its text view through the callback
	 * parameter, not through these fields.
	 */
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private TextView AnswerTextView_1;
	
	private LinearLayout QuestionTagLInearLayout;


	private TextView QuestionTag;
    
	private LinearLayout AnswerLInearLayout;

	static int unit_section_resID;
	

	private LinearLayout FirstLInearLayout;
	private LinearLayout myLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;

	private TextView firstValue, firstValueEx;
	private TextView secondValue;
	private ImageView myImage;
	private ImageView LanguageImage; 
	private TextView BlockDes,MainTitle;
	private Button valueB;
	String BeginStr = "<![CDATA[";

	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,final Bundle savedState) {

		// Only LANGUAGE_SHOW_HIDE is read from this preference file. It decides whether the answer
		// strips are collapsed.
		SharedPreferences SP_menu_main = getActivity().getSharedPreferences("MenuMainActivity", Context.MODE_PRIVATE);

		ArrayList<String> all_Answer = new ArrayList<String>(); 
		ArrayList<String> db_text = new ArrayList<String>(); 
		ArrayList<String> db_text_line_start = new ArrayList<String>(); 
		ArrayList<String> db_text_linebreak = new ArrayList<String>(); 
		ArrayList<String> db_text_level = new ArrayList<String>(); 
		ArrayList<String> db_text_serial_no = new ArrayList<String>(); 

		//Database Helper Class
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		//Getting String Value from Previous Fragment
		final String unit_eng_desc2 = getArguments().getString("unit_eng_desc2");
		// The query uses unit_no to select rows. unit_eng_desc2 must be present, because replace
		// is called on it straight away.
		final String unit_no = getArguments().getString("unit_no");
		// "-aaa-" marks a line break in stored text. The title gets a single newline, while the
		// main text and the copied or emailed text get a blank line.
		final String search_unit_eng_desc = unit_eng_desc2.replace("-aaa-", "\n");
		
		
		
		
		
		//Database
		try {
			// The database file must exist before it can be opened. If that fails, the IOException
			// becomes an Error, and no view is returned at all.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		SQLiteDatabase db = myDbHelper.getReadableDatabase();




		//For Main Database (Table1) 
		Cursor cursor = db.rawQuery("SELECT * FROM " + MyAudio.MainTable + " Where Unit_No = ?" , new String[]{String.valueOf(unit_no)}); 
		// Rows are added in cursor order, so index i in every list refers to the same database
		// row.
		while (cursor.moveToNext()) { 
			db_text.add(cursor.getString(MyAudio.main_col));
			// all_Answer, db_text_line_start and db_text_linebreak all receive the same main_col_s
			// value. They differ only in how the loop below displays them.
			all_Answer.add(cursor.getString(MyAudio.main_col_s));
			db_text_line_start.add(cursor.getString(MyAudio.main_col_s));
			db_text_linebreak.add(cursor.getString(MyAudio.main_col_s));
			// Columns 3 and 2 are read by position. They are later compared as the strings "1" to
			// "4" for level and "2" for serial number.
			db_text_level.add(cursor.getString(3));
			db_text_serial_no.add(cursor.getString(2));            
		}
		cursor.close(); //Table1

		// Closing here is possible because every value has already been copied into the lists as a
		// String.
		db.close();
		myDbHelper.close();

		Typeface font = MyAudio.ZawGyiFont;
		View v = inflater.inflate(R.layout.automatic_control, null);

		//Main LinearLayout
		myLInearLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);


		//Question Tag
		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleRowParams.gravity = Gravity.CENTER;
		QuestionTagLInearLayout.setLayoutParams(titleRowParams);
		
		

		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 



		QuestionTitle_1 = new TextView(getActivity());
		QuestionTitle_1.setText(search_unit_eng_desc);
		QuestionTitle_1.setId(2345);
		QuestionTitle_1.setLayoutParams(titleParams);
		QuestionTitle_1.setPadding(5, 50, 5, 50);
		QuestionTitle_1.setGravity(Gravity.CENTER);
		QuestionTitle_1.setTextColor(getResources().getColorStateList(R.color.title_color));
		QuestionTitle_1.setTextSize(17);
		QuestionTitle_1.setTypeface(font);
		
		// The default "" means no choice has been stored, which hides the answer strips.
		String ans_show_hide = SP_menu_main.getString("LANGUAGE_SHOW_HIDE", "");
		QuestionTagLInearLayout.addView(QuestionTitle_1);
		QuestionTagLInearLayout.setGravity(Gravity.CENTER);
		myLInearLayout.addView(QuestionTagLInearLayout);



		// rowNumber counts rows from 1 and rises once per loop pass.
		int rowNumber = 1; 


		// Each pass appends exactly two children to the main layout, the row and its answer strip.
		// This holds even when the row itself is left with no children.
		for (int i = 0; i < db_text.size(); i++) 
		{
			FirstLInearLayout = new LinearLayout(getActivity());
			// Ids are derived from rowNumber as 1000, 1150 and 1300 above it. For example, the third
			// row gets 1003, 1153 and 1303. These stay distinct across kinds only while there are
			// at most 150 rows.
			int setidFirst=rowNumber+1000;
			FirstLInearLayout.setId(setidFirst);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			LinearLayout.LayoutParams answerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			// Level sets both indents. For example, level 2 gives the row a left margin of 75 and
			// the description 135. Any other value, including null, leaves the row margin at 0 and
			// the description at 70.
			if(TextUtils.equals(db_text_level.get(i), "1"))
			{
				rowParams.leftMargin =35;
				descriptionParams.setMargins(95,0,0,0);
			}
			else if(TextUtils.equals(db_text_level.get(i), "2"))
			{
				rowParams.leftMargin =75;
				descriptionParams.setMargins(135,0,0,0);
			}
			else if(TextUtils.equals(db_text_level.get(i), "3"))
			{
				rowParams.leftMargin =140;
				descriptionParams.setMargins(135,0,0,0);
			}
			else if(TextUtils.equals(db_text_level.get(i), "4"))
			{
				rowParams.leftMargin =175;
				descriptionParams.setMargins(135,0,0,0);
			}
			else
			{
				descriptionParams.setMargins(70,0,0,0);
			}
			
			FirstLInearLayout.setLayoutParams(rowParams);
			FirstLInearLayout.setTag(setidFirst);
			
			//Data Layout
				myLInearLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				myLInearLayout.setOrientation(LinearLayout.VERTICAL);


				firstValue = new TextView(getActivity());
				firstValue.setText((db_text.get(i)).replace("-aaa-", "\n\n"));
				firstValue.setId(234235);

				firstValue.setLayoutParams(textParams);
				firstValue.setTextSize(16);
				firstValue.setPadding(15, 0, 15, 30);
				firstValue.setTypeface(font);
				firstValue.setTag(rowNumber);
				// This tag replaces the rowNumber tag set just above. The long-click menu reads it
				// as the text to copy or email: the row's main_col_s value, a space, then the main
				// text.
				firstValue.setTag(db_text_linebreak.get(i) + " " + db_text.get(i));
				
				
				
				
				// A long press opens a two-item dialog. The tag set just above carries the text
				// that either action uses.
				firstValue.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(final  View v) {
						final CharSequence[] items = {"Copy this section", "Email this section"};
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setIcon(R.drawable.icon11);
						builder.setItems(items,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int item) {

										// The choice is made by comparing the chosen label. Any
										// item other than the copy label falls through to email.
										if(TextUtils.equals("Copy this section", items[item]))
										{
											ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
											// Here v is the long-pressed text view passed to
											// onLongClick, so each row copies its own tag.
											ClipData clip = ClipData.newPlainText("", v.getTag().toString().replace("-aaa-", "\n\n"));
											clipboard.setPrimaryClip(clip);

											Toast.makeText(getActivity(), "Copied To Clipboard!", Toast.LENGTH_SHORT).show();
										}
										else
										{
											try
											{
												// ACTION_SENDTO with a mailto: URI asks for an email
												// app. If none can handle it, startActivity throws,
												// and the catch shows a toast instead.
												Intent sharingIntent = new Intent(Intent.ACTION_SENDTO);
												sharingIntent.setType("text/plain");
												sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Myanmar Companies Law");
												sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, v.getTag().toString().replace("-aaa-", "\n\n"));
												sharingIntent.setData(Uri.parse("mailto:"));
												sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(sharingIntent);
											}
											catch(Exception ee)
											{
												Toast.makeText(getActivity(), "Cannot Send Email! Sorry.", Toast.LENGTH_SHORT).show();
											}
										}
									}
								});
						AlertDialog alert = builder.create();
						alert.show();
						
						
						return false;
					}
				});


				secondValue = new TextView(getActivity());
				// This label shows main_col_s as plain text. Only the first and
				// no-empty-predecessor branches below use it.
				secondValue.setText(db_text_line_start.get(i));
				secondValue.setId(234325);

				secondValue.setLayoutParams(textParams);
				secondValue.setTextSize(16);
				secondValue.setPadding(20, 0, 5, 30);
				secondValue.setTypeface(font);


				int setidSecond=rowNumber+1150;
			    AnswerLInearLayout = new LinearLayout(getActivity());
			    AnswerLInearLayout.setId(setidSecond);
			    AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			    
			    
			    // A height of 0 collapses the strip. Its children are still built, so the view
			    // structure is the same whether answers are shown or hidden.
			    if(TextUtils.equals(ans_show_hide, "") || TextUtils.equals(ans_show_hide, "0"))
				{
			    	answerParams.height=0;
				}
			    AnswerLInearLayout.setLayoutParams(answerParams);
			    AnswerLInearLayout.setTag(setidSecond);
			    
			    
			    BlockDes = new TextView(getActivity());
				// BlockDes and AnswerTextView_1 both render main_col_s as HTML, because both lists
				// were filled from that column.
				BlockDes.setText(Html.fromHtml(db_text_linebreak.get(i)), TextView.BufferType.SPANNABLE);
				BlockDes.setId(234235);
				BlockDes.setLayoutParams(descriptionParams);
				BlockDes.setTextSize(15);
				BlockDes.setPadding(0, 0, 15, 30);
				BlockDes.setTypeface(font);
				
				
				AnswerTextView_1 = new TextView(getActivity());
				AnswerTextView_1.setText(Html.fromHtml(all_Answer.get(i)), TextView.BufferType.SPANNABLE);
				AnswerTextView_1.setId(234235);
				AnswerTextView_1.setTextSize(15);
				AnswerTextView_1.setPadding(5, 0, 5, 30);
				AnswerTextView_1.setTypeface(font);
				
				
				int setidImage=rowNumber+1300;
				
				
				//For Question Image
				myImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				imageParams.topMargin = 10;
				myImage.setLayoutParams(imageParams);
				myImage.setImageResource(R.drawable.show_ans);
				myImage.setId(setidImage);
				myImage.setPadding(35, 0, 0, 0);
				myImage.setTag(setidImage);
				AnswerLInearLayout.addView(BlockDes);
				AnswerLInearLayout.addView(AnswerTextView_1);
				AnswerLInearLayout.addView(myImage);


			// This label is used only when the previous row's main text is empty. In that case it
			// takes the previous row's line-start value.
			TextView text = new TextView(getActivity());

			// Errors while building a row are ignored so the remaining rows still show
			try
			{
				// There are three cases: the first row, a row after an empty one, and any other
				// row. In the first and last cases an empty main text leaves the row with no
				// children.
				if (i == 0) 
				{
					

					if(!TextUtils.equals(db_text.get(i), ""))
					{

						FirstLInearLayout.addView(secondValue);
						FirstLInearLayout.addView(firstValue);
					}

				} 
				else if (TextUtils.equals(db_text.get(i - 1), "")) 
				{
					// Here the label is just the previous line-start value with spaces removed,
					// right-aligned in a 100-pixel width. For example, "( 1 )" becomes "(1)".
					if (TextUtils.equals(db_text_serial_no.get(i - 1), "2")
							&& TextUtils.equals(db_text_level.get(i - 1), "1")) 
					{
						text.setText(db_text_line_start.get(i - 1)
								.replace(" ", ""));
						text.setWidth(100);
						text.setGravity(Gravity.RIGHT);
						text.setTypeface(font);
						text.setTextSize(15);
						// rowParams is already attached to this row. Changing its margin here
						// still applies, because the row has not been laid out yet.
						rowParams.leftMargin =60;

						FirstLInearLayout.addView(text);
						FirstLInearLayout.addView(firstValue);
					} 
					else 
					{
						// Here the previous value, with spaces removed, is joined to this row's
						// line-start value. For example, "( a )" and "1" give "(a)1", centred.
						rowParams.leftMargin =15;
						text.setText(db_text_line_start.get(i - 1)
								.replace(" ", "") + db_text_line_start.get(i));
						text.setWidth(100);
						text.setGravity(Gravity.CENTER_HORIZONTAL);
						text.setTypeface(font);
						text.setTextSize(15);

						FirstLInearLayout.addView(text);
						FirstLInearLayout.addView(firstValue);

					}
				}
				else
					if(!TextUtils.equals(db_text.get(i), ""))
					{
						FirstLInearLayout.addView(secondValue);
						FirstLInearLayout.addView(firstValue);
					} 
			}
			catch (Exception e)
			{
			}

			
			
			// The row and its answer strip are added in database order, so the strip always sits
			// directly below its row.
			myLInearLayout.addView(FirstLInearLayout);
			
			myLInearLayout.addView(AnswerLInearLayout);
			
			
			
			// rowNumber advances even for empty rows, so ids and tags track the database index
			// plus one.
			rowNumber++;

		}

		return v;
	}

}
