/*
 * Feeds a RecyclerView of golf statistics cards, one row per integer view type kept in viewTypes.
 * buildViewTypes decides which rows exist: the filter, score and handicap rows appear only when
 * not compact, and the club row only when clubs is non-empty. getItemViewType reads that list,
 * onCreateViewHolder maps each type to a holder class, and onBindViewHolder fills each holder from
 * the adapter's public fields. The data fields are set from outside; setStatsData stores new
 * stats, rebuilds the row list and notifies the rows that show stats. The expansion flags are read
 * on every bind to choose texts, chevrons and visibilities.
 */
package app.stats;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.clicks.CheckInCloseListener;

import app.stats.ui.ActionClickListener;
import app.stats.ui.BindingViewHolder;
import app.stats.ui.ClubAnalysisHolder;
import app.stats.ui.CoursesFilterClickListener;
import app.stats.ui.DateAxisFormatter;
import app.stats.ui.FacilityPickerClickListener;
import app.stats.ui.GirRateViewHolder;
import app.stats.ui.HandicapViewHolder;
import app.stats.ui.ItemConsumer;
import app.stats.ui.PuttingViewHolder;
import app.stats.ui.RecoveryViewHolder;
import app.stats.ui.ScoreViewHolder;
import app.stats.ui.DrivingPar3ViewHolder;
import app.stats.ui.SimpleFilterHolder;
import app.stats.ui.StatsViewHolder;
import app.stats.ui.YardageFilterHolder;

import app.ui.binding.GirRateBinding;
import app.ui.binding.PuttsStatsBinding;
import app.ui.binding.RecoveryBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.ScoreGraphBinding;
import app.ui.binding.SelectionItemBinding;
import app.ui.binding.TeeShotPar3ItemBinding;
import app.ui.binding.TeeShotPar45ItemBinding;
import app.ui.binding.ValueRowBinding;

import app.chart.view.ChartMarkerView;

import app.callbacks.CallbackDispatcher;
import app.callbacks.ClickDispatcher;

import functions.ResultConsumer;

import app.club.detail.MultiActionHandler;

import selection.ClubSelector;

import app.tasks.ExpandListener;

import app.golf.screens.HomeFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.CoursesPlayedAndYears;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.ClubModel;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.DrivingPar3Stats;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.DrivingPar4And5Stats;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.GraphXsAndYs;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.GraphXsAndYsElement;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.GreensStats;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.PuttsStats;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.RecoveryStats;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.StatsData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi.RakScoreApiHdcp;

/**
 * Uses the raw adapter type, so on bind each holder is cast to BindingViewHolder and then to its
 * concrete subclass.
 */
public final class StatsAdapter extends RecyclerView.Adapter
{

    /**
     * Both activity and hostActivity are assigned the same constructor argument; hostActivity is
     * the one handed to each club analysis holder.
     */
    public final Activity activity;
    /**
     * Stored from the StatsEventConsumer argument and passed to each ClubAnalysisHolder that
     * onCreateViewHolder builds.
     */
    public final ResultConsumer<String> stringFormatter;
    /**
     * When true, buildViewTypes leaves out the filter, score and handicap rows, and several views
     * in the stats cards are hidden or left without click handlers.
     */
    public final boolean compact;
    public final Activity hostActivity;
    /**
     * Null until setStatsData runs; the score, tee-shot, putting, GIR and recovery bindings check
     * it and skip filling values while it is null.
     */
    public StatsData statsData;
    /**
     * Read by the handicap row on bind; a null value leaves that row without any values set.
     */
    public RakScoreApiHdcp handicap;
    /**
     * coursesPlayed and periods are handed to the period picker listener on each bind, so that
     * listener receives the values present at bind time.
     */
    public CoursesPlayedAndYears coursesPlayed;
    public ArrayList<String> periods;
    /**
     * Handed to the golf course picker listener on each bind.
     */
    public ArrayList<FacilityInfo> facilities;
    /**
     * The constructor does not set this field, so the first buildViewTypes call sees null and
     * leaves out the club analysis row. That row appears only after clubs is filled and the list
     * is rebuilt, as setStatsData does.
     */
    public List<ClubModel> clubs;
    /**
     * par45Expanded opens the par 4/5 tee-shot detail, and par45DetailsExpanded opens the fairway
     * keep rate block inside it; puttsExpanded opens the putting detail container.
     */
    public boolean par45Expanded = false;
    public boolean par45DetailsExpanded = false;
    public boolean puttsExpanded = false;

    /**
     * The two filter states are given to the filter holders when they are created; the two
     * selectors are passed to the click listeners set on bind.
     */
    public final YardageFilterHolder.YardageFilterState periodListener;
    public final SimpleFilterHolder.SimpleFilterState facilityListener;
    public final ItemConsumer<YardageFilterHolder.YardageFilterState> periodSelector;
    public final ItemConsumer<SimpleFilterHolder.SimpleFilterState> facilitySelector;
    /**
     * Raw list of boxed Integer view types in which the list position is the adapter position, so
     * its size is the item count.
     */
    public ArrayList viewTypes;

    /**
     * periodSelector and facilitySelector arrive as CallbackDispatcher and ClubSelector and are
     * stored under ItemConsumer field types.
     */
    public StatsAdapter(Activity activity, boolean compact, YardageFilterHolder.YardageFilterState periodListener, SimpleFilterHolder.SimpleFilterState facilityListener, CallbackDispatcher periodSelector, ClubSelector facilitySelector, StatsEventConsumer stringFormatter)
    {
        super();
        this.activity = activity;
        this.hostActivity = activity;
        this.periodListener = periodListener;
        this.facilityListener = facilityListener;
        this.periodSelector = periodSelector;
        this.facilitySelector = facilitySelector;
        this.stringFormatter = stringFormatter;
        this.compact = compact;
        // Built last because buildViewTypes reads compact, which must already be assigned; clubs
        // is still null at this point.
        this.viewTypes = this.buildViewTypes();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public final int getItemCount() {
        // The count follows viewTypes, so it changes only when that list is replaced.
        return this.viewTypes.size();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public final int getItemViewType(int position) {
        // Unboxes the Integer at the position; the value selects the case in onCreateViewHolder.
        return ((Integer)this.viewTypes.get(position)).intValue();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The instanceof chain picks the binding code by holder class rather than by view type
        // number; every holder onCreateViewHolder makes is a BindingViewHolder subclass.
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        if(holder instanceof YardageFilterHolder) {
            // 期間選択ボタン設定
            YardageFilterHolder periodHolder = (YardageFilterHolder) holder;
            SelectionItemBinding binding = periodHolder.binding;
            binding.titleView.setText(R.string.period);
            String title = periodHolder.state.title;
            binding.selectedView.setText(title);
            // A new listener is built on every bind, carrying the current coursesPlayed and
            // periods together with the holder and the selector.
            binding.selectView.setOnClickListener(new CoursesFilterClickListener(periodHolder, this.coursesPlayed, this.periods, this.periodSelector));
        }
        else if(holder instanceof SimpleFilterHolder) {
            // ゴルフ場選択ボタン
            SelectionItemBinding binding = ((SimpleFilterHolder) holder).binding;
            binding.titleView.setText(R.string.golf_course_title);
            String title = ((SimpleFilterHolder) holder).state.title;
            binding.selectedView.setText(title);
            // As with the period row, the listener is rebuilt on each bind with the current
            // facilities list and the holder.
            binding.selectView.setOnClickListener(new FacilityPickerClickListener(((SimpleFilterHolder) holder), this.facilities, this.facilitySelector));
        } else if (holder instanceof ScoreViewHolder) {
            ScoreViewHolder scoreHolder = (ScoreViewHolder) holder;
            StatsData data = this.statsData;
            // Nothing in the score row is set until statsData is present.
            if(data != null) {
                ScoreGraphBinding binding = scoreHolder.binding;
                binding.avgScoreView.setText(data.getScoreStats().avgScore);
                binding.bestScoreView.setText(data.getScoreStats().getBestScore());
                binding.avgPuttsView.setText(data.getScoreStats().getAvgPutts());
                GraphXsAndYs graphScoreTransition = data.getGraphScoreTransition();
                View graphEmptyView = binding.graphEmptyView;
                LineChart chart = binding.scoreChart;
                Context context = scoreHolder.context;
                // The graph branch needs a non-null transition with at least one point; otherwise
                // the placeholder branch draws an empty grid.
                if(graphScoreTransition != null && !data.getGraphScoreTransition().getData().isEmpty()) {
                    graphEmptyView.setVisibility(View.GONE);
                    chart.setVisibility(View.VISIBLE);
                    ArrayList<Entry> scoreEntries = new ArrayList<>();
                    ArrayList<Entry> puttEntries = new ArrayList<>();
                    ArrayList<GraphXsAndYsElement> graphXsAndYsElements = data.getGraphScoreTransition().getData();
                    int size = graphXsAndYsElements.size();
                    String[] labels = new String[size];
                    // xPos and yPos both start at zero and step by one together, so putt and score
                    // entries share the x values 0, 1, 2 and so on, one per element in list order.
                    float xPos = 0f;
                    float yPos = 0f;
                    for(int i = 0; i < graphXsAndYsElements.size(); ++i) {
                        GraphXsAndYsElement element = graphXsAndYsElements.get(i);
                        // Putts and score arrive as strings and go through Float.parseFloat, so
                        // each must hold a number; a non-numeric string throws
                        // NumberFormatException. Each entry keeps its source element as data.
                        Entry puttEntry = new Entry(xPos, Float.parseFloat(element.getPutts()));
                        puttEntry.setData(element);
                        Entry scoreEntry = new Entry(yPos, Float.parseFloat(element.getScore()));
                        scoreEntry.setData(element);
                        scoreEntries.add(scoreEntry);
                        puttEntries.add(puttEntry);
                        // labels[i] holds the date for x value i, and DateAxisFormatter receives
                        // the whole array.
                        labels[i] = graphXsAndYsElements.get(i).getDate();
                        ++yPos;
                        ++xPos;
                    }

                    // The score and putt data sets differ only in color and fill alpha (15 versus
                    // 20); both are drawn against the left axis.
                    LineDataSet scoreDataSet = new LineDataSet("", scoreEntries);
                    scoreDataSet.setColor(ContextCompat.getColor(context, R.color.rak_dark_blue));
                    scoreDataSet.setLineWidth(3f);
                    scoreDataSet.setDrawCircles(true);
                    scoreDataSet.setDrawFilled(true);
                    scoreDataSet.setDrawCircleHole(true);
                    scoreDataSet.setCircleRadius(4f);
                    scoreDataSet.setCircleColor(ContextCompat.getColor(context, R.color.rak_dark_blue));
                    scoreDataSet.setCircleHoleColor(ContextCompat.getColor(context, R.color.rak_dark_blue));
                    scoreDataSet.setDrawValues(false);
                    scoreDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    scoreDataSet.setFillAlpha(15);
                    scoreDataSet.setFillColor(ContextCompat.getColor(context, R.color.rak_dark_blue));
                    scoreDataSet.setFillDrawable(null);

                    LineDataSet puttDataSet = new LineDataSet("", puttEntries);
                    puttDataSet.setColor(ContextCompat.getColor(context, R.color.rak_light_blue));
                    puttDataSet.setLineWidth(3f);
                    puttDataSet.setDrawCircles(true);
                    puttDataSet.setDrawFilled(true);
                    puttDataSet.setDrawCircleHole(true);
                    puttDataSet.setCircleRadius(4f);
                    puttDataSet.setCircleColor(ContextCompat.getColor(context, R.color.rak_light_blue));
                    puttDataSet.setCircleHoleColor(ContextCompat.getColor(context, R.color.rak_light_blue));
                    puttDataSet.setDrawValues(false);
                    puttDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    puttDataSet.setFillAlpha(20);
                    puttDataSet.setFillColor(ContextCompat.getColor(context, R.color.rak_light_blue));
                    puttDataSet.setFillDrawable(null);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(scoreDataSet);
                    dataSets.add(puttDataSet);
                    // The score set goes into the LineData first and the putt set second.
                    chart.setData(new LineData(dataSets));
                    YAxis yAxis = chart.getAxisLeft();
                    yAxis.setDrawLabels(true);
                    yAxis.setDrawAxisLine(false);
                    yAxis.setDrawGridLines(true);
                    yAxis.setGridColor(ContextCompat.getColor(context, R.color.rak_gray_level_3));
                    yAxis.setTextColor(ContextCompat.getColor(context, R.color.rak_gray_level_4));
                    // The bounds must be reset because a recycled holder may have passed through
                    // the placeholder branch, which fixes this axis to 0..120. calculate then
                    // derives the range from the chart's current data minimum and maximum.
                    yAxis.resetAxisMaximum();
                    yAxis.resetAxisMinimum();
                    yAxis.calculate(chart.getYMin(), chart.getYMax());
                    XAxis xAxis = chart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    // The label count is clamped to between 2 and 25: 30 points give 25 labels, 10
                    // points give 10, and a single point gives 2. The false argument leaves the
                    // count unforced.
                    int totalLabels = size;
                    if(totalLabels > 25) {
                        totalLabels = 25;
                    }

                    if(totalLabels < 2) {
                        totalLabels = 2;
                    }

                    xAxis.setLabelCount(totalLabels, false);
                    xAxis.setDrawAxisLine(false);
                    xAxis.setDrawGridLines(false);
                    xAxis.setTextColor(ContextCompat.getColor(context, R.color.rak_gray_level_3));
                    // Labels are centered only when there is more than one point.
                    xAxis.setCenterAxisLabels(graphXsAndYsElements.size() > 1);
                    xAxis.setDrawLabels(true);
                    // Granularity grows with the number of points: 10 points give a minimum label
                    // step of 3.3 on the x axis, and 3 points give 0.99.
                    xAxis.setGranularity(((float)size) * 0.33f);
                    xAxis.setGranularityEnabled(true);
                    xAxis.setValueFormatter(new DateAxisFormatter(scoreHolder, labels));
                    chart.getAxisRight().setEnabled(false);
                    chart.getXAxis().setEnabled(true);
                    chart.setDrawGridBackground(false);
                    chart.getDescription().setEnabled(false);
                    chart.getLegend().setEnabled(false);
                    // A new marker is attached on every bind, and the chart replays a two-second
                    // animation on both axes each time the row is bound.
                    ChartMarkerView markerView = new ChartMarkerView(context, chart);
                    chart.setDrawMarkers(true);
                    chart.setMarker(markerView);
                    chart.animateXY(2000, 2000);
                }
                else {
                    // The placeholder uses a fixed 0..120 left axis and no x labels. Its data set
                    // holds four zero points at x 0..3, drawn with zero line width, no circles and
                    // a transparent fill, so only the grid shows.
                    YAxis yAxis = chart.getAxisLeft();
                    ArrayList<Entry> placeholderEntries = new ArrayList<>();
                    yAxis.setDrawLabels(true);
                    yAxis.setDrawAxisLine(false);
                    yAxis.setDrawGridLines(true);
                    yAxis.setGridColor(ContextCompat.getColor(context, R.color.rak_gray_level_3));
                    yAxis.setTextColor(ContextCompat.getColor(context, R.color.rak_gray_level_4));
                    yAxis.setAxisMaximum(120f);
                    yAxis.setAxisMinimum(0f);
                    XAxis xAxis = chart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawAxisLine(false);
                    xAxis.setDrawGridLines(false);
                    xAxis.setDrawLabels(false);

                    int i = 0;
                    Entry entry;
                    while(i < 4) {
                        entry = new Entry(((float)i), 0f);
                        placeholderEntries.add(entry);
                        ++i;
                    }

                    LineDataSet emptyDataSet = new LineDataSet("", placeholderEntries);
                    emptyDataSet.setColor(ContextCompat.getColor(context, R.color.rak_dark_blue));
                    emptyDataSet.setLineWidth(0f);
                    emptyDataSet.setDrawCircles(false);
                    emptyDataSet.setDrawFilled(true);
                    emptyDataSet.setDrawCircleHole(false);
                    emptyDataSet.setDrawValues(false);
                    emptyDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    emptyDataSet.setFillAlpha(15);
                    emptyDataSet.setFillColor(ContextCompat.getColor(context, R.color.rpcsdk_transparent));
                    emptyDataSet.setFillDrawable(null);
                    chart.setData(new LineData(emptyDataSet));
                    chart.getAxisRight().setEnabled(false);
                    chart.getXAxis().setEnabled(true);
                    chart.setDrawGridBackground(false);
                    chart.getDescription().setEnabled(false);
                    chart.setDrawGridBackground(false);
                    chart.getLegend().setEnabled(false);
                    chart.invalidate();
                    chart.setDrawMarkers(false);
                    // Here both the chart and the empty-graph view are visible, while the data
                    // branch hides the empty view.
                    chart.setVisibility(View.VISIBLE);
                    graphEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }
        else if(holder instanceof HandicapViewHolder) {
            BindingViewHolder handicapHolder = (HandicapViewHolder) holder;
            RakScoreApiHdcp hdcp = this.handicap;
            // Without handicap data the row is left untouched.
            if(hdcp == null) {
                return;
            }

            // A result status of 500 also leaves the row untouched.
            if(hdcp.getResultStatus() != 500) {
                // Status 1 uses getJgaHandicap with the jga label, and status 2 uses getHandicap
                // with the gora label. Any other status gives an empty value and leaves the label
                // as it is.
                int jgaStatus = hdcp.getJgaStatus();
                ViewBinding binding = handicapHolder.binding;
                String jgaHandicap;
                if(jgaStatus == 1) {
                    jgaHandicap = hdcp.getJgaHandicap();
                    ((ValueRowBinding) binding).valueView.setText(R.string.jga);
                }
                else if(hdcp.getJgaStatus() == 2) {
                    jgaHandicap = hdcp.getHandicap();
                    ((ValueRowBinding) binding).valueView.setText(R.string.gora);
                }
                else {
                    jgaHandicap = "";
                }

                // 未取得 is shown as a dash
                String text = "";
                // The comparison ignores case. For example, a value of "12.3" is shown through
                // styleDecimalSize, while an empty value becomes "-".
                if(!jgaHandicap.equalsIgnoreCase("未取得")) {
                    text = jgaHandicap;
                }

                ((ValueRowBinding) binding).titleView.setText(text.isEmpty() ? "-" : HomeFragment.styleDecimalSize(text));
            }
        }
        else if(holder instanceof StatsViewHolder) {
            BindingViewHolder statsHolder = (StatsViewHolder) holder;
            StatsData data = this.statsData;
            // The flags are read once per bind. The ExpandListener and MultiActionHandler built
            // next both receive this adapter and the holder.
            boolean expanded = this.par45Expanded;
            boolean detailsExpanded = this.par45DetailsExpanded;
            ExpandListener expandListener = new ExpandListener(6, this, holder);
            MultiActionHandler detailToggle = new MultiActionHandler(4, this, holder);
            TeeShotPar45ItemBinding binding = (TeeShotPar45ItemBinding) statsHolder.binding;
            // Compact mode hides the keep rate group and strips the drawables from the percentage
            // view; non-compact mode instead wires the three keep-rate click targets.
            if(this.compact) {
                binding.fairwayKeepRateGroup.setVisibility(View.GONE);
                binding.fairwayKeepPercentageView.setCompoundDrawables(null, null, null, null);
            }
            else {
                binding.fairwayKeepRateLayout.setOnClickListener(new ActionClickListener(detailToggle, 0));
                binding.fairwayKeepPercentageView.setOnClickListener(new CheckInCloseListener(20, statsHolder));
                binding.fairwayKeepRateTitleView.setOnClickListener(new ClickDispatcher(22, statsHolder));
            }

            if(expanded) {
                binding.moreAndCloseView.setText(R.string.close);
                binding.fairwayIconView.setImageResource(R.drawable.rak_chevron_up_gray);
            }
            else {
                binding.moreAndCloseView.setText(R.string.more);
                binding.fairwayIconView.setImageResource(R.drawable.rak_chevron_down_gray);
            }

            if(detailsExpanded) {
                binding.fairwayKeepRateChevron.setImageResource(R.drawable.rak_chevron_up_gray);
            }
            else {
                binding.fairwayKeepRateChevron.setImageResource(R.drawable.rak_chevron_down_gray);
            }

            // These calls run after the compact branch and set the final visibility, with 0 as
            // View.VISIBLE and 8 as View.GONE. For example, expanded true and details false shows
            // the detail group but hides the keep rate group; the keep rate layout also needs
            // compact to be false.
            binding.fairwayKeepRateLayout.setVisibility(expanded && !this.compact ? 0 : 8);
            binding.teeShotDetailGroup.setVisibility(expanded ? 0 : 8);
            binding.fairwayKeepRateGroup.setVisibility(expanded && detailsExpanded ? 0 : 8);
            // The more/close button is wired on every bind, whatever the flags say.
            binding.moreDetailsButton.setOnClickListener(new ActionClickListener(expandListener, 1));
            if(data != null) {
                DrivingPar4And5Stats drivingStats = data.getDrivingPar4And5Stats();
                if(drivingStats != null) {
                    binding.obValueView.setText(HomeFragment.styleDecimalSize(drivingStats.getOb()));
                    binding.leftValueView.setText(HomeFragment.styleDecimalSize(drivingStats.getLeft()));
                    binding.hitValueView.setText(HomeFragment.styleDecimalSize(drivingStats.getHit()));
                    binding.rightValueView.setText(HomeFragment.styleDecimalSize(drivingStats.getRight()));
                    binding.shortValueView.setText(HomeFragment.styleDecimalSize(drivingStats.getShort()));
                    binding.par4DetailValueView.setText(HomeFragment.styleDecimalSize(drivingStats.getPar4()));
                    binding.par5DetailValueView.setText(HomeFragment.styleDecimalSize(drivingStats.getPar5()));
                    // The par 4 and par 5 summary values come from a second stats object and are
                    // filled only outside compact mode, and only when that object exists.
                    if(!this.compact && data.getRakutenDrivingPar4And5Stats() != null) {
                        binding.par4ValueView.setText(HomeFragment.styleDecimalSize(data.getRakutenDrivingPar4And5Stats().getPar4()));
                        binding.par5ValueView.setText(HomeFragment.styleDecimalSize(data.getRakutenDrivingPar4And5Stats().getPar5()));
                    }
                }
            }
        }
        else if(holder instanceof DrivingPar3ViewHolder) {
            BindingViewHolder shotHolder = (DrivingPar3ViewHolder) holder;
            // The par 3 row needs both statsData and its par 3 stats; if either is missing, no
            // value is set.
            if(this.statsData == null) {
                return;
            }

            DrivingPar3Stats stats = this.statsData.getDrivingPar3Stats();
            if(stats == null) {
                return;
            }

            TeeShotPar3ItemBinding teeBinding = (TeeShotPar3ItemBinding) shotHolder.binding;
            // One local is reused for each value, and each value goes through styleDecimalSize
            // into its own view.
            String obText = stats.getOb();
            teeBinding.obValueView.setText(HomeFragment.styleDecimalSize(obText));
            obText = stats.getOver();
            teeBinding.overValueView.setText(HomeFragment.styleDecimalSize(obText));
            obText = stats.getHit();
            teeBinding.hitValueView.setText(HomeFragment.styleDecimalSize(obText));
            obText = stats.getLeft();
            teeBinding.leftValueView.setText(HomeFragment.styleDecimalSize(obText));
            obText = stats.getPar3Short();
            teeBinding.shortValueView.setText(HomeFragment.styleDecimalSize(obText));
            obText = stats.getRight();
            teeBinding.rightValueView.setText(HomeFragment.styleDecimalSize(obText));
        }
        else if(holder instanceof ClubAnalysisHolder) {
            ClubAnalysisHolder clubHolder = (ClubAnalysisHolder) holder;
            RecyclerBinding clubBinding = clubHolder.binding;
            // A fresh inner adapter is set on the nested list on every bind, built from clubs and
            // the holder's onSelected callback.
            clubBinding.recyclerView.setAdapter(new ClubAnalysisHolder.ClubAdapter(this.clubs, clubHolder.onSelected));
            View moreView = clubBinding.titleView;
            // 4 is View.INVISIBLE, so in compact mode the title keeps its space but is not shown;
            // 0 is View.VISIBLE.
            moreView.setVisibility(this.compact ? 4 : 0);
            // The click listener is set in both modes, including when the title is invisible.
            moreView.setOnClickListener(new CheckInCloseListener(18, clubHolder));
        }
        else if(holder instanceof PuttingViewHolder) {
            BindingViewHolder puttingHolder = (PuttingViewHolder) holder;
            StatsData data = this.statsData;
            // The toggle built next receives this adapter and the holder and is wrapped in the
            // more button's listener.
            boolean expanded = this.puttsExpanded;
            com.facebook.login.h_2 puttsToggle = new com.facebook.login.h_2(5, this, holder);
            PuttsStatsBinding binding = (PuttsStatsBinding) puttingHolder.binding;
            if(expanded) {
                binding.moreTextView.setText(R.string.close);
                binding.moreIconView.setImageResource(R.drawable.rak_chevron_up_gray);
                binding.expandedContainer.setVisibility(View.VISIBLE);
            }
            else {
                binding.moreTextView.setText(R.string.more);
                binding.moreIconView.setImageResource(R.drawable.rak_chevron_down_gray);
                binding.expandedContainer.setVisibility(View.GONE);
            }

            binding.moreButton.setOnClickListener(new CheckInCloseListener(19, puttsToggle));
            if(data != null) {
                PuttsStats puttsStats = data.getPuttsStats();
                if(puttsStats != null) {
                    TextView worstView = binding.worstValueView;
                    worstView.setText(HomeFragment.styleDecimalSize(puttsStats.getWorst()));
                    binding.avgPuttsValueView.setText(HomeFragment.styleDecimalSize(puttsStats.getAvgPutts()));
                    TextView bestView = binding.bestValueView;
                    bestView.setText(HomeFragment.styleDecimalSize(puttsStats.getBest()));
                    binding.girPuttsValueView.setText(HomeFragment.styleDecimalSize(puttsStats.getGirPutts()));
                    binding.nonGirPuttsValueView.setText(HomeFragment.styleDecimalSize(puttsStats.getNonGirPutts()));
                    binding.puttRoundValueView.setText(HomeFragment.styleDecimalSize(puttsStats.getPuttRound()));
                    // Compact mode hides best and worst with INVISIBLE so the layout keeps its
                    // spacing, and it relabels the average as total putts.
                    if(this.compact) {
                        worstView.setVisibility(View.INVISIBLE);
                        binding.worstLabelView.setVisibility(View.INVISIBLE);
                        binding.worstUnitView.setVisibility(View.INVISIBLE);
                        binding.avgPuttsLabelView.setText(puttingHolder.context.getString(R.string.total_putts));
                        bestView.setVisibility(View.INVISIBLE);
                        binding.bestLabelView.setVisibility(View.INVISIBLE);
                        binding.bestUnitView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        else if(holder instanceof GirRateViewHolder) {
            BindingViewHolder girHolder = (GirRateViewHolder) holder;
            // Both statsData and its GIR stats must be present before the three par values are
            // set.
            if(this.statsData == null) {
                return;
            }

            GreensStats greensStats = this.statsData.getGirStats();
            if(greensStats == null) {
                return;
            }

            GirRateBinding girBinding = (GirRateBinding) girHolder.binding;
            String text = greensStats.getPar3();
            girBinding.par3ValueView.setText(HomeFragment.styleDecimalSize(text));
            text  = greensStats.getPar4();
            girBinding.par4ValueView.setText(HomeFragment.styleDecimalSize(text));
            text = greensStats.getPar5();
            girBinding.par5ValueView.setText(HomeFragment.styleDecimalSize(text));
        }
        else if(holder instanceof RecoveryViewHolder) {
            BindingViewHolder recoveryHolder = (RecoveryViewHolder) holder;
            // The scrambling and sand bogey values need both statsData and the recovery stats, and
            // the detail button listener is also set only when both exist.
            if(this.statsData == null) {
                return;
            }

            RecoveryStats recoveryStats = this.statsData.getRecoveryStats();
            if(recoveryStats == null) {
                return;
            }

            RecoveryBinding recoveryBinding = (RecoveryBinding) recoveryHolder.binding;
            String text = recoveryStats.getScrambling();
            recoveryBinding.scramblingView.setText(HomeFragment.styleDecimalSize(text));
            text = recoveryStats.getSandBogey();
            recoveryBinding.sandBogeyView.setText(HomeFragment.styleDecimalSize(text));
            recoveryBinding.detailButton.setOnClickListener(new ClickDispatcher(21, recoveryHolder));
        }
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is cast to RecyclerView, the type each holder constructor takes.
        RecyclerView viewParent = (RecyclerView) viewGroup;
        // The type numbers match those buildViewTypes produces. 0 and 1 are the period and course
        // filters, 2 is score and 3 is handicap. 4 and 5 are the par 4/5 and par 3 tee shots, 6 is
        // club analysis, and 7, 8 and 9 are putting, GIR and recovery.
        switch(viewType) {
            case 0: {
                return new YardageFilterHolder(viewParent, this.periodListener);
            }
            case 1: {
                return new SimpleFilterHolder(viewParent, this.facilityListener);
            }
            case 2: {
                return new ScoreViewHolder(viewParent);
            }
            case 3: {
                return new HandicapViewHolder(viewParent);
            }
            case 4: {
                return new StatsViewHolder(viewParent);
            }
            case 5: {
                return new DrivingPar3ViewHolder(viewParent);
            }
            case 6: {
                return new ClubAnalysisHolder(viewParent, this.hostActivity, stringFormatter);
            }
            case 7: {
                return new PuttingViewHolder(viewParent);
            }
            case 8: {
                return new GirRateViewHolder(viewParent);
            }
            case 9: {
                return new RecoveryViewHolder(viewParent);
            }
            default: {
                // Any number outside 0..9 throws, so viewTypes must hold only those values.
                throw new IllegalStateException("No match viewType, check it please: " + viewType);
            }
        }
    }

    /**
     * List order is display order. For example, compact with no clubs gives [4, 5, 7, 8, 9], and
     * not compact with clubs gives [0, 1, 2, 3, 4, 5, 6, 7, 8, 9].
     */
    public final ArrayList buildViewTypes() {
        boolean isEmpty;
        ArrayList<Integer> viewTypesArray = new ArrayList<>();
        // 期間・ゴルフ場フィルター、スコア、ハンディキャップは通常表示のみ
        if (!this.compact) {
            Collections.addAll(viewTypesArray, new Integer[]{0, 1, 2, 3});
        }

        // 統計詳細を追加
        Collections.addAll(viewTypesArray, new Integer[]{4, 5, 6, 7, 8, 9});

        if (this.clubs == null || this.clubs.isEmpty()) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        // クラブ分析の除去
        if(isEmpty) {
            // Passing Integer.valueOf(6) removes by value; remove(6) with a plain int would remove
            // the element at index 6 instead.
            viewTypesArray.remove(Integer.valueOf(6));
        }

        return viewTypesArray;
    }

    /**
     * Linear scan for the first position holding viewType, returning -1 when it is absent. For
     * example, with [4, 5, 7, 8, 9], viewType 7 returns 2 and viewType 2 returns -1.
     */
    public final int indexOfViewType(int viewType) {
        int index = 0;
        while (true) {
            if(index >= this.viewTypes.size()) {
                viewType = -1;
                return viewType;
            }

            if(((Integer)this.viewTypes.get(index)).intValue() == viewType) {
                break;
            }

            ++index;
        }

        return index;
    }

    /**
     * The row list is rebuilt before any notification, so a club row added or dropped since the
     * last build is already in viewTypes when the indexes are looked up.
     */
    public final void setStatsData(StatsData data) {
        this.statsData = data;
        this.viewTypes = this.buildViewTypes();
        // The score row exists only outside compact mode; in compact mode the lookup gives -1 and
        // no change is sent for it.
        int index = this.indexOfViewType(2);
        if(index != -1) {
            this.notifyItemChanged(index);
        }

        index = this.indexOfViewType(4);
        if(index == -1) {
            return;
        }

        // Marks every row from the par 4/5 tee-shot row to the end as changed. For example, with
        // [0, 1, 2, 3, 4, 5, 7, 8, 9], type 4 sits at index 4 and 9 - 4 = 5 rows are marked, so
        // the filter and handicap rows are not rebound.
        this.notifyItemRangeChanged(index, this.viewTypes.size() - index, null);
    }
}
