/*
 * Builds the section list for one unit of the law when the view is created. It takes a unit number
 * and a heading from the fragment arguments and loads that unit's rows from MyAudio.MainTable into
 * index-aligned lists. It then inflates automatic_control and adds to linearLayout1 a centered
 * heading, followed by one section row and one answer row per database row. Each row's sec_Format
 * value sets its indentation and boldness, and an empty title on the previous row turns the
 * current row's prefix into a label. A long press on a section title offers to copy or email its
 * text.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class PunctuationFragment extends Fragment {
	String BeginStr = "<![CDATA[";

 
	private LinearLayout myLInearLayout;
	private LinearLayout QuestionTagLInearLayout;
	private LinearLayout AnswerLInearLayout;
	private LinearLayout FirstLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;
	private TextView firstValue;
	private TextView firstValueEx;
	private ImageView myImage;
	private ImageView LanguageImage;
	private TextView BlockDes;
	private TextView QuestionTag;
	private TextView AnswerTextView_1;
	private TextView MainTitle;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private Button valueB;
	private TextView secondValue;
	static int unit_section_resID;

	public PunctuationFragment() {

	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only LANGUAGE_SHOW_HIDE is read from this store. An empty or "0" value collapses every
		// answer row below.
		SharedPreferences SP_menu_main = getActivity().getSharedPreferences(
				"MenuMainActivity", Context.MODE_PRIVATE);
		ArrayList<String> sec_des = new ArrayList<String>();
		ArrayList<String> sub_title = new ArrayList<String>();
		ArrayList<String> sub_des = new ArrayList<String>();
        ArrayList<String> sec_title = new ArrayList<String>();
        ArrayList<String> sec_Format = new ArrayList<String>();
        ArrayList<String> description_link = new ArrayList<String>();
		DataBaseHelper mydbhelper = new DataBaseHelper(getActivity());
		// getArguments() must be non-null. It must carry unit_chap_items, used as the heading
		// text, and unit_no, the Unit_No value bound into the query.
		String unit_chap_items = getArguments().getString("unit_chap_items");
		String unit_no = getArguments().getString("unit_no");
		try {
			mydbhelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		SQLiteDatabase db = mydbhelper.getReadableDatabase();
		// The unit number is bound as a selection argument rather than joined into the SQL text.
		String queryPunc = "SELECT * FROM " + MyAudio.MainTable  + " Where Unit_No = ?";
		Cursor c2 = db.rawQuery(queryPunc, new String[] { String.valueOf(unit_no) });
		MyUtilities myUtili = new MyUtilities();
		// All three branches read the same columns, so the language and font preferences do not
		// change what is loaded. sec_title comes from MyAudio.main_col; sub_title, sub_des and
		// sec_des all come from MyAudio.main_col_s; the format code comes from column 3 and the
		// link code from column 2. All six lists stay the same length, so index i refers to the
		// same row in each.
		if (TextUtils.equals(myUtili.getPreferenceValue(getActivity(), "MyanEng"),
				"Eng")) {
			while (c2.moveToNext()) {
                sec_title.add(c2.getString(MyAudio.main_col));
                sub_des.add(c2.getString(MyAudio.main_col_s));
                sub_title.add(c2.getString(MyAudio.main_col_s));
                sec_des.add(c2.getString(MyAudio.main_col_s));
                sec_Format.add(c2.getString(3));
                description_link.add(c2.getString(2));
			}
		} else if (TextUtils.equals(myUtili.getPreferenceValue(getActivity(),
				"FontType"), "Unicode")
				|| TextUtils.equals(myUtili
						.getPreferenceValue(getActivity(), "FontType"), "")) {
			while (c2.moveToNext()) {
                sec_title.add(c2.getString(MyAudio.main_col));
                sub_des.add(c2.getString(MyAudio.main_col_s));
                sub_title.add(c2.getString(MyAudio.main_col_s));
                sec_des.add(c2.getString(MyAudio.main_col_s));
                sec_Format.add(c2.getString(3));
                description_link.add(c2.getString(2));
			}
		} else {
			while (c2.moveToNext()) {
                sec_title.add(c2.getString(MyAudio.main_col));
                sub_des.add(c2.getString(MyAudio.main_col_s));
                sub_title.add(c2.getString(MyAudio.main_col_s));
                sec_des.add(c2.getString(MyAudio.main_col_s));
                sec_Format.add(c2.getString(3));
                description_link.add(c2.getString(2));
			}
		}
		// Every value has already been copied into the lists, so the views built below never touch
		// the cursor.
		c2.close();
		db.close();
		mydbhelper.close();
		Typeface font = MyAudio.ZawGyiFont;
		View mMainView = inflater.inflate(R.layout.automatic_control, null);
		myLInearLayout = (LinearLayout) mMainView.findViewById(R.id.linearLayout1);
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);
		QuestionTagLInearLayout = new LinearLayout(getActivity());
		// The heading layout and heading text get fixed ids. The section, answer and image views
		// below get ids derived from tempResID instead.
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
		final LinearLayout.LayoutParams mQueLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mQueLayout.gravity = Gravity.CENTER;
		QuestionTagLInearLayout.setLayoutParams(mQueLayout);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		QuestionTitle_1 = new TextView(getActivity());
		QuestionTitle_1.setText(unit_chap_items);
		QuestionTitle_1.setId(2345);
		QuestionTitle_1.setLayoutParams(titleParams);
		QuestionTitle_1.setPadding(5, 50, 5, 50);
		QuestionTitle_1.setGravity(Gravity.CENTER);
		QuestionTitle_1.setTextColor(getResources().getColorStateList(R.color.title_color));
		QuestionTitle_1.setTextSize(17);
		QuestionTitle_1.setTypeface(font);
		String ans_show_hide = SP_menu_main.getString(
				"LANGUAGE_SHOW_HIDE", "");
		QuestionTagLInearLayout.addView(QuestionTitle_1);
		QuestionTagLInearLayout.setGravity(Gravity.CENTER);
		myLInearLayout.addView(QuestionTagLInearLayout);
		// tempResID equals i + 1 in each pass and drives the ids. For the first row, the section
		// layout gets 1001, its answer layout 1151 and its image 1301.
		int tempResID = 1;
		for (int i = 0; i < sec_title.size(); i++) {
			FirstLInearLayout = new LinearLayout(getActivity());
			int resID = 1000 + (tempResID);
			FirstLInearLayout.setId(resID);
			final LinearLayout.LayoutParams mLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			final LinearLayout.LayoutParams mSectionStyle = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			final LinearLayout.LayoutParams mContentStyle = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			firstValue = new TextView(getActivity());
			firstValue.setTypeface(font);
			// sec_Format picks the indentation. "1" puts the section at left margin 35 and the
			// content at 95; "2" uses 75 and 135; "3" uses 140 and 135; "4" uses 175 and 135. The
			// two alg_ codes make the title bold with no content margin, and alg_center_bold also
			// centers it. Any other value uses a content margin of 70. mSectionStyle applies to
			// the row layout and mContentStyle to BlockDes.
			if (TextUtils.equals(sec_Format.get(i),"1")) {
				mSectionStyle.leftMargin = 35;
				mContentStyle.setMargins(95, 0, 0, 0);
				firstValue.setPadding(15, 0, 15, 30);
			} else if (TextUtils.equals(sec_Format.get(i),"2")) {
				mSectionStyle.leftMargin = 75;
				mContentStyle.setMargins(135, 0, 0, 0);
				firstValue.setPadding(15, 0, 15, 30);
			} else if (TextUtils.equals(sec_Format.get(i),"3")) {
				mSectionStyle.leftMargin = 140;
				firstValue.setPadding(15, 0, 15, 30);
				mContentStyle.setMargins(135, 0, 0, 0);
			} else if (TextUtils.equals(sec_Format.get(i),"4")) {
				mSectionStyle.leftMargin = 175;
				firstValue.setPadding(15, 0, 15, 30);
				mContentStyle.setMargins(135, 0, 0, 0);
			} else if (TextUtils.equals(sec_Format.get(i),"alg_left_bold")) {
				firstValue.setTypeface(font,Typeface.BOLD);
				firstValue.setPadding(0, 0, 0, 30);
				mContentStyle.setMargins(0, 0, 0, 0);
			} else if (TextUtils.equals(sec_Format.get(i),"alg_center_bold")) {
				firstValue.setTypeface(font,Typeface.BOLD);
				firstValue.setPadding(0, 0, 0, 30);				
				firstValue.setGravity(Gravity.CENTER);
				mContentStyle.setMargins(0, 0, 0, 0);
			} else {
				firstValue.setPadding(15, 0, 15, 30);
				mContentStyle.setMargins(70, 0, 0, 0);
			}

			FirstLInearLayout.setLayoutParams(mSectionStyle);
			FirstLInearLayout.setTag(resID);
			// This lookup returns the same container on every pass, the one already set up before
			// the loop.
			myLInearLayout = (LinearLayout) mMainView.findViewById(R.id.linearLayout1);
			final LinearLayout.LayoutParams mLayout1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);
			// The marker -aaa- in stored text becomes one line break on screen and two line breaks
			// in copied or emailed text.
			firstValue.setText(sec_title.get(i).replace("-aaa-","\n"));
			firstValue.setId(234235);
			firstValue.setLayoutParams(mLayout1);
			firstValue.setTextSize(16);
			firstValue.setTag(tempResID);
			// This second setTag replaces the integer set just before it. The long-press handler
			// reads this string, so the tag must stay the subtitle followed by the raw title.
			firstValue.setTag(sub_title.get(i) + " " + sec_title.get(i));
			firstValue
					.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(final View v) {
							final CharSequence[] items = { "Copy this section",
									"Email this section" };
							AlertDialog.Builder builder = new AlertDialog.Builder(
									getActivity());
							builder.setIcon(R.drawable.icon11);
							builder.setItems(items,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int item) {
											// The chosen item is matched by its label, so this
											// string must equal the one in items. Any other item
											// sends email.
											if (TextUtils.equals(
													"Copy this section",
													items[item])) {
												// Copies the tagged text as plain text with an empty
												// clip label, then confirms with a toast.
												ClipboardManager clipboard = (ClipboardManager) getActivity()
														.getSystemService(
																Context.CLIPBOARD_SERVICE);
												ClipData clip = ClipData
														.newPlainText(
																"",
																v.getTag()
                                                                        .toString()
                                                                        .replace(
                                                                                "-aaa-",
                                                                                "\n\n"));
												clipboard
														.setPrimaryClip(clip);
												Toast.makeText(
														getActivity(),
														"Copied To Clipboard!",
														Toast.LENGTH_SHORT).show();
											} else {
												try {
													// setData runs after setType, and Intent.setData
													// clears the type, so the intent resolves by the
													// mailto: scheme. If no app can take it, the
													// exception is caught and a toast is shown instead.
													Intent emailIntent = new Intent(
															android.content.Intent.ACTION_SENDTO);
													emailIntent
															.setType("text/plain");
													emailIntent
															.putExtra(
																	android.content.Intent.EXTRA_SUBJECT,
																	"Myanmar Companies Law");
													emailIntent
															.putExtra(
																	android.content.Intent.EXTRA_TEXT,
																	v.getTag()
                                                                            .toString()
                                                                            .replace(
                                                                                    "-aaa-",
                                                                                    "\n\n"));
													emailIntent.setData(Uri
															.parse("mailto:"));
													emailIntent
															.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(emailIntent);
												} catch (Exception e) {
													Toast.makeText(
															getActivity(),
															"Cannot Send Email! Sorry.",
															Toast.LENGTH_SHORT).show();
												}
											}
										}
									});
							AlertDialog alert = builder.create();
							alert.show();
							return false;
						}
					});
			// secondValue shows the raw main_col_s text. BlockDes and AnswerTextView_1 below
			// render that same text as HTML.
			secondValue = new TextView(getActivity());
			secondValue.setText(sub_title.get(i));
			secondValue.setId(234325);
			secondValue.setLayoutParams(mLayout1);
			secondValue.setTextSize(16);
			secondValue.setPadding(20, 0, 5, 30);
			secondValue.setTypeface(font);
			// The answer row id is the section id plus 150; for example, 1001 becomes 1151.
			resID = resID + 150;
			AnswerLInearLayout = new LinearLayout(getActivity());
			AnswerLInearLayout.setId(resID);
			AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			// A zero height on mLayout hides the answer row while keeping it in the layout.
			if (TextUtils.equals(ans_show_hide, "")
					|| TextUtils.equals(ans_show_hide, "0")) {
				mLayout.height = 0;
			}
			AnswerLInearLayout.setLayoutParams(mLayout);
			AnswerLInearLayout.setTag(resID);
			BlockDes = new TextView(getActivity());
			BlockDes.setText(Html.fromHtml(sec_des.get(i)), TextView.BufferType.SPANNABLE);
			BlockDes.setId(234235);
			BlockDes.setLayoutParams(mContentStyle);
			BlockDes.setTextSize(15);
			BlockDes.setPadding(0, 0, 15, 30);
			BlockDes.setTypeface(font);
			AnswerTextView_1 = new TextView(getActivity());
			AnswerTextView_1.setText(Html.fromHtml(sub_des.get(i)),TextView.BufferType.SPANNABLE);
			AnswerTextView_1.setId(234235);
			AnswerTextView_1.setTextSize(15);
			AnswerTextView_1.setPadding(5, 0, 5, 30);
			AnswerTextView_1.setTypeface(font);
			// The image uses the application context. Its id and tag are 1300 plus tempResID, not
			// derived from the answer id.
			myImage = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = 10;
			myImage.setLayoutParams(lp);
			resID = 1300 + (tempResID);
			myImage.setImageResource(R.drawable.show_ans);
			myImage.setId(resID);
			myImage.setPadding(35, 0, 0, 0);
			myImage.setTag(resID);
			AnswerLInearLayout.addView(BlockDes);
			AnswerLInearLayout.addView(AnswerTextView_1);
			AnswerLInearLayout.addView(myImage);
			TextView label = new TextView(getActivity());
			// The first row has no previous row to check. An empty title leaves the row layout
			// with no children; otherwise the subtitle is placed before the title.
			if (i == 0) {
				try {
					if (TextUtils.equals(
							sec_title.get(i), "")) {

					} else {
						FirstLInearLayout.addView(secondValue);
						FirstLInearLayout.addView(firstValue);
					}

				} catch (Exception e) {
				}
			} else {
				// Later rows look back at row j = i - 1. If that row's title is empty, its sec_des
				// becomes a 100-pixel label that takes the place of secondValue. Otherwise the
				// current row follows the first-row rule. Any exception while adding views is
				// swallowed, and the row keeps whatever views were added before it.
				int j = i - 1;
				try {
					if (TextUtils.equals(
							sec_title.get(j), "")) {
						// A previous row with link code "2" and format "1" gives a right-aligned
						// label made from its sec_des with spaces removed; for example, "( a )"
						// becomes "(a)". The left margin of 60 is set on the mSectionStyle object
						// already passed to setLayoutParams above.
						if (TextUtils.equals(description_link.get(j),"2") && TextUtils.equals(sec_Format.get(j),"1")) {
							label.setText(sec_des
									.get(j)
									.replace(" ", ""));
							label.setWidth(100);
							label.setGravity(Gravity.RIGHT);
							label.setTypeface(font);
							label.setTextSize(15);
							mSectionStyle.leftMargin = 60;
							FirstLInearLayout.addView(label);
							FirstLInearLayout.addView(firstValue);
						}else{
							// Otherwise the label joins the previous sec_des, with spaces removed,
							// to the current sec_des. It is centered and uses a left margin of 15.
							mSectionStyle.leftMargin = 15;
							label.setText(sec_des.get(j)
									.replace(" ", "")
									+ sec_des.get(i));
							label.setWidth(100);
							label.setGravity(Gravity.CENTER_HORIZONTAL);
							label.setTypeface(font);
							label.setTextSize(15);
							FirstLInearLayout.addView(label);
							FirstLInearLayout.addView(firstValue);

						}
					} else {
						if (TextUtils.equals(
								sec_title.get(i), "")) {

						} else {
							FirstLInearLayout
									.addView(secondValue);
							FirstLInearLayout.addView(firstValue);
						}
					}
				} catch (Exception e) {
				}
			}
			// Each section row is followed by its answer layout.
			myLInearLayout.addView(FirstLInearLayout);
			myLInearLayout.addView(AnswerLInearLayout);
			// Advancing once per row keeps tempResID at i + 1 for the next pass.
			tempResID++;
		}
		// The returned view already holds every row. An empty cursor gives only the heading.
		return mMainView;
	}
}
