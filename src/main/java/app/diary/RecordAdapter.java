/*
 * Binds each aerobic-exercise record, held as a Bundle, to a row showing date, name, start and end
 * time, duration, calories and memo. bindViewHolder first stamps the row's pager position, list
 * position, fragment name and user id into the Bundle. Each bind method then fills one view and
 * wires a tap that opens the edit screen through openEditor, which passes the whole Bundle plus a
 * MODE key. A long press on an empty end time saves the current time and the derived duration to
 * the database. formatDuration turns an H:MM duration into text that follows the user's display
 * setting.
 */
package app.diary;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits.B3_Edit_1_Activity;
import tokyo.yuz.muscle_training.R;

public class RecordAdapter extends RecyclerView.Adapter
{
  private A1_1_Top_Activity activity;
  int backgroundColor = 0;
  
  private List records;
  private int pagerPosition;
  /**
   * Text colour for a filled end time, reset on each bind from the night-mode flags; it stays 0
   * until a bind sees a day or night value.
   */
  int textColor = 0;
  
  private int userId;
  private String fragmentName;

  public RecordAdapter(List records, A1_1_Top_Activity activity, int pagerPosition, String fragmentName)
  {
    this.records = records;
    this.activity = activity;
    this.pagerPosition = pagerPosition;
    SettingsStore db = new SettingsStore(activity);
    this.userId = db.getId();
    this.fragmentName = fragmentName;
  }
  
  /**
   * Stamps the current time as the record's end and derives the exercise duration from the start
   * time. Both values go into the database row matched by NO and into the in-memory Bundle, and
   * then the activity is told to show its selected screen.
   */
  private void recordEndTime(final Bundle rec, final int position, int recordPagerPosition)
  {
	// A missing NO gives -1 as the row number passed to the update.
	int noId = Integer.parseInt(rec.getString("NO", "-1"));
    String startTime = rec.getString("TIME_START");
    // Zero-padded HH:MM, so 7:05 becomes "07:05".
    String endTime = String.format("%02d:%02d", CalendarUtils.getCurrentHour(), CalendarUtils.getCurrentMinute());
    
    FoodMemoDatabase manager = new FoodMemoDatabase(activity);
    // 終了時刻を保存(DBのカラムnameはFOOD5)
    manager.updateColumnByNo(noId, "FOOD5", endTime);
    rec.putString("TIME_END", endTime);
    
	long durationMillis = 0;
	String durationText = "";

	if (! TextUtils.isEmpty(startTime) && ! TextUtils.isEmpty(endTime) ) {
		CalendarUtils calendarUtils = new CalendarUtils();
		durationMillis = calendarUtils.diffTimeMillis(startTime, endTime);
		// 終了時刻が開始時刻より先の場合は24時間加算
	    if (durationMillis < 0) {
	    	// One day is 86,400,000 ms, so a difference of -83,700,000 ms becomes 2,700,000 ms, or
	    	// 45 minutes.
	    	durationMillis = durationMillis + (1 * 24 * 60 * 60 * 1000); 
	    }
	    durationText = calendarUtils.formatDuration(durationMillis);
	} 
	
	
	// An empty start time, or a difference of exactly 0, leaves the stored TIME and FOOD7 as they
	// were.
	if (durationMillis > 0) {
	    // TIME(運動時間)をセット
	    rec.putString("TIME", durationText);
	    // 運動時間を保存
	    manager.updateColumnByNo(noId, "FOOD7", durationText);
	}
    
    activity.showSelectedScreen();
  }
  
  /**
   * An empty calorie value shows the centred placeholder "cal". A tap opens the calorie editor in
   * either case.
   */
  private void bindCalorie(final Bundle rec, RecordViewHolder itemView)
  {
    String calorie = rec.getString("CALOLIE", "");
    if (! TextUtils.isEmpty(calorie) )
    {
      itemView.calorieText.setText("" + calorie);
    }
    else
    {
      itemView.calorieText.setText("cal");
      // 17 is Gravity.CENTER, which centres both horizontally and vertically.
      itemView.calorieText.setGravity(17);
    }
    itemView.calorieText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        openEditor("CALOLIE", rec);
      }
    });
  }
  
  private void bindEndTime(final Bundle rec, RecordViewHolder itemView, final int position)
  {
    String endTime = rec.getString("TIME_END", "");
    // With no end time, the cell becomes a coloured prompt with white text, and a long press
    // records the current time through recordEndTime.
    if (TextUtils.isEmpty(endTime))
    {
      itemView.endTimeText.setText("終了\n時刻");
      int c = ContextCompat.getColor(activity, R.color.record_end_time_missing);
      itemView.endTimeText.setBackgroundColor(c);
      itemView.endTimeText.setGravity(17);
      // -1 is Color.WHITE (0xFFFFFFFF).
      itemView.endTimeText.setTextColor(-1);
      itemView.endTimeText.setOnLongClickListener(new View.OnLongClickListener()
      {
        public boolean onLongClick(View v)
        {
          activity.loadInterstitialAd();
          recordEndTime(rec, position, pagerPosition);
          return true;
        }
      });
    }
    else
    {
      itemView.endTimeText.setText(endTime);
      itemView.endTimeText.setTextColor(this.textColor);
      // This listener replaces the stamping listener that a rebound holder may still carry. A long
      // press on a filled end time is therefore left unconsumed and stamps nothing.
      itemView.endTimeText.setOnLongClickListener(new View.OnLongClickListener()
      {
        public boolean onLongClick(View v)
        {
          return false;
        }
      });
    }
    // A tap opens the end-time editor whether or not an end time is set.
    itemView.endTimeText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        activity.loadInterstitialAd();
        openEditor("TIME_END", rec);
      }
    });
  }
  
  private void bindName(final Bundle rec, RecordViewHolder itemView)
  {
    String nameText = rec.getString("NAME");
    itemView.nameText.setText(nameText);
    itemView.nameText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        openEditor("Koumoku", rec);
      }
    });
  }
  
  private void bindMemo(final Bundle rec, RecordViewHolder itemView)
  {
    String memo = rec.getString("MEMO1", "");
    // An empty memo hides both the label container and the text. A tap listener is attached only
    // when there is text.
    if (memo.equals("")) {
      itemView.memoLabel.setVisibility(View.GONE);
      itemView.memoText.setVisibility(View.GONE);
    } else {
      itemView.memoText.setText(memo);
      itemView.memoLabel.setVisibility(View.VISIBLE);
      itemView.memoText.setVisibility(View.VISIBLE);
      itemView.memoText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          openEditor("Memo", rec);
        }
      });
    }
  }
  
  private void bindDate(final Bundle rec, RecordViewHolder itemView)
  {
    String dateLongText = rec.getString("TIMESTAMP", "");
    // An empty TIMESTAMP leaves the date blank instead of being passed to formatMonthDay.
    itemView.dateText.setText(TextUtils.isEmpty(dateLongText) ? "" : CalendarUtils.formatMonthDay(dateLongText));
    itemView.dateText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        openEditor("Date", rec);
      }
    });
  }
  
  private void bindStartTime(final Bundle rec, RecordViewHolder itemView)
  {
    String startTime = rec.getString("TIME_START");
    itemView.startTimeText.setText(startTime);
    itemView.startTimeText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        openEditor("TIME_START", rec);
      }
    });
  }
  
  private void bindDuration(final Bundle rec, RecordViewHolder itemView)
  {
	  // このメソッドでは保存処理は行わない
    String durationString = rec.getString("TIME", "");
    String endTime = rec.getString("TIME_END", "");
    String startTime = rec.getString("TIME_START");
    
    // A stored TIME is used when present; otherwise formatDuration derives one from start and end.
    // An empty result shows the centred automatic-calculation prompt.
    durationString = formatDuration(startTime, endTime, durationString);
    if (TextUtils.isEmpty(durationString))
    {
      itemView.durationText.setText("自動\n算出");
      itemView.durationText.setGravity(17);
    }
    else
    {
      itemView.durationText.setText(durationString);
    }
  }
  
  private void openEditor(String kbnFlag, Bundle rec)
  {
    Intent intent = new Intent(activity, B3_Edit_1_Activity.class);
    // MODE is written into the shared record Bundle itself and stays there until the next
    // openEditor call overwrites it. putExtras copies every key into the intent.
    rec.putString("MODE", kbnFlag);
    intent.putExtras(rec);
    activity.startActivity(intent);
  }
  
  /**
   * Turns an H:MM duration into display text. With the aerobics time setting on, zero parts are
   * dropped: "0:45" gives 45分, "2:00" gives 2時間 and "1:30" gives 1時間30分. With the setting off, the
   * result is total minutes, so "1:30" gives 90分. Input with fewer than two colon-separated parts
   * gives an empty result.
   */
  String formatDuration(String startTime, String endTime, String durationString){
	  
	  if (TextUtils.isEmpty(durationString)) {
		  // A duration is computed only when none is stored and an end time exists; otherwise the
		  // input passes through unchanged.
		  if (! TextUtils.isEmpty(endTime)) {
		      CalendarUtils calendarUtils = new CalendarUtils();
		      long timeDiffMillis = calendarUtils.diffTimeMillis(startTime, endTime);
		      durationString = calendarUtils.formatDuration(timeDiffMillis);
		  }
	  }

      String hourString = "";
      String minuteString = "";

      String[] stringSplit = durationString.split(":");

      if (stringSplit.length >= 2) {
        hourString = stringSplit[0];
        minuteString = stringSplit[1];
      }

      String hourText = "";

      int hourInt = 0;
      if (! TextUtils.isEmpty(hourString) ) {
        hourInt = Integer.parseInt(hourString);
        // Parsing to int drops a leading zero, so "02" prints as "2".
        hourText = String.format("%01d", hourInt);
      }


    SettingsStore sharedPref = new SettingsStore(this.activity);
    StringBuilder durationText = new StringBuilder();
    boolean airobicsTimeSetting = sharedPref.getAirobicsTimeSetting();
      
      if (airobicsTimeSetting) {

        if ( !TextUtils.isEmpty(hourString) && ! TextUtils.isEmpty(minuteString) )
        {
          if (hourString.equals("0") || hourString.equals("00"))
          {
            // H:MM表記で・・・ H時間を表記しません (H==0だから)
            durationText.append(minuteString + "分");
          } else if (minuteString.equals("0") || minuteString.equals("00")) {
            // H:00表記で・・・ 分を表記しません (M==0だから)
            durationText.append(hourText + "時間");
          } else {
            // それ以外はすべて表記
            durationText.append(hourText + "時間");
            durationText.append(minuteString + "分");
          }
        }
        else
        {
          durationText.append("");
        }
      } else {

        if (TextUtils.isEmpty(minuteString)) {
          durationText.append("");
        } else {
          try {
            // Hours are folded into minutes, so hours 2 and minutes "05" give 125分. A non-numeric
            // minute part gives an empty result.
            durationText.append(hourInt * 60 + Integer.parseInt(minuteString) + "分");
          }
          catch (NumberFormatException e) {
            durationText.append("");
          }
        }
      }

    return durationText.toString();
  }
  
  public void bindViewHolder(final RecordViewHolder itemView, final int position)
  {
    activity.showInterstitialAd();
    
    final Bundle rec = (Bundle)records.get(position);
    // These keys are stored in the record, so they reach the edit screen with every openEditor
    // call.
    rec.putInt("PAGER_POSITION", this.pagerPosition);
    rec.putInt("POSITION", position);
    
    rec.putString("FRAGMENT_NAME", this.fragmentName);
    rec.putInt("KEY_ID", this.userId);
    
    Configuration configuration = activity.getResources().getConfiguration();
    // Only the day and night values change the colors. Any other value keeps those of the
    // previous bind.
    switch (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK)
    {
    case Configuration.UI_MODE_NIGHT_NO: 
      this.backgroundColor = Color.WHITE;
      this.textColor = Color.BLACK;
      break;
    case Configuration.UI_MODE_NIGHT_YES: 
      this.backgroundColor = Color.BLACK;
      this.textColor = Color.WHITE;
      break;
    }
    bindDate(rec, itemView);
    
    bindName(rec, itemView);
    
    bindStartTime(rec, itemView);
    
    bindEndTime(rec, itemView, position);
    
    bindDuration(rec, itemView);
    
    bindCalorie(rec, itemView);
    
    bindMemo(rec, itemView);
    
    itemView.editButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        activity.loadInterstitialAd();
        // The row button opens a popup that offers the same editors as direct taps, plus delete.
        showPopupMenu(v, rec);
      }
    });
  }
  
  @Override
  public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_row, parent, false);
    
    RecordViewHolder vh = new RecordViewHolder(v);
    return vh;
  }
  
  public void showPopupMenu(View v, final Bundle rec)
  {
    PopupMenu popup = new PopupMenu(this.activity, v);
    popup.getMenuInflater().inflate(R.menu.record_row_popup, popup.getMenu());
    // The menu is shown before its listener is set. The listener only maps item ids to openEditor
    // modes and returns false.
    popup.show();
    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
    {
      public boolean onMenuItemClick(MenuItem item)
      {
        switch (item.getItemId())
        {
        case R.id.row_menu_delete: 
          openEditor("Delete", rec);
          break;
        case R.id.row_menu_calorie: 
          openEditor("CALOLIE", rec);
          break;
        case R.id.row_menu_koumoku: 
          openEditor("Koumoku", rec);
          break;
        case R.id.row_menu_memo: 
          openEditor("Memo", rec);
          break;
        case R.id.row_menu_date: 
          openEditor("Date", rec);
          break;
        case R.id.row_menu_time_end: 
          openEditor("TIME_END", rec);
          break;
        case R.id.row_menu_time_start: 
          openEditor("TIME_START", rec);
        }
        return false;
      }
    });
  }
  
  public static class RecordViewHolder
    extends RecyclerView.ViewHolder
  {
    public TextView dateText;
    public Button editButton;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView calorieText;
    public TextView durationText;
    public TextView memoText;
    public TextView nameText;
    public View memoLabel;
    
    /**
     * Views are looked up once per holder, so every later bind reuses them.
     */
    public RecordViewHolder(View itemView)
    {
      super(itemView);
      
      this.dateText = ((TextView)itemView.findViewById(R.id.row_date));
      this.nameText = ((TextView)itemView.findViewById(R.id.row_name));
      this.startTimeText = ((TextView)itemView.findViewById(R.id.row_time_start));
      this.endTimeText = ((TextView)itemView.findViewById(R.id.row_time_end));
      this.calorieText = ((TextView)itemView.findViewById(R.id.row_calorie));
      this.durationText = ((TextView)itemView.findViewById(R.id.row_time));
      this.editButton = ((Button)itemView.findViewById(R.id.row_menu_button));
      this.memoLabel = itemView.findViewById(R.id.row_memo_container);
      this.memoText = ((TextView)itemView.findViewById(R.id.row_memo));
    }
  }
  
  @Override
  public int getItemCount()
  {
    // An empty list shows no rows.
    return this.records.size();
  }
  
  @Override
  public int getItemViewType(int position)
  {
    // Every position gets its own view type, so RecyclerView only reuses a holder for the row at
    // the same position.
    return position;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // The cast holds because onCreateViewHolder only creates RecordViewHolder instances.
    bindViewHolder((RecordViewHolder)holder, position);
  }
}
