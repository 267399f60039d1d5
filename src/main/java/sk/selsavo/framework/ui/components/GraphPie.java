package sk.selsavo.framework.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.helpers.Logger;
import sk.selsavo.framework.ui.Component;

/**
 * Komponent grafu typu koláč.
 */

public class GraphPie extends Component {

    /** Zoznam hodnôt. */
    private ArrayList<GraphValue> values;

    /** Pohľad grafu. */
    private GraphView graphView;

    /** Celkové číslo. */
    private double total;

    /** Konštruktor. */

    public GraphPie() {
        // Insertion order is kept: slices are drawn and legend rows built in the order values were
        // added.
        values = new ArrayList<GraphValue>();
    }

    /**
     * Pridá novú hodnotu do grafu.
     *
     * @param text
     * @param value
     * @param color
     * @return
     */

    public GraphValue addValue(String text, double value, String color) {

        // Color must not be null, since drawing and the legend call equals on it. An empty string
        // means red, and any other value must be accepted by Color.parseColor.
        GraphValue graphValue = new GraphValue();
        graphValue.setColor(color);
        graphValue.setName(text);
        graphValue.setValue(value);

        // The value is added only after its setters ran, so their refresh loop never visits it.
        values.add(graphValue);

        return graphValue;
    }

    /**
     * @param total the total to set
     */
    public void setTotal(double total) {
        // Total is not derived from the values and nothing is redrawn here. Each slice gets value
        // * 360 / total degrees, so set it before getView builds the legend percentages.
        this.total = total;
    }

    @Override
    public android.view.View getView(ViewGroup parent) {

        // Must run first, because the lookups below read view.
        super.getView(parent);

        // Vytiahnem si jednotlivé layouty zo súboru komponentu grafu

        LinearLayout linearChart = view.findViewById(R.id.graph_pie_chart);
        LinearLayout linearLegend = view.findViewById(R.id.graph_pie_legend);

        // Vytvorím si pohľad grafu.

        linearChart.addView(graphView = new GraphView(ActivityUniverozum.getActivity()));

        // Pre každú hodnotu ešte vygenerujem legendu.

        for (GraphValue item : values) {
            // Creating graphView above is what lets later value setters redraw the chart.
            item.getView(linearLegend);
        }

        // Ak nie je komponent viditeľný, tak ho skrijem.

        if (!isVisible()) {
            // GONE rather than INVISIBLE, so the hidden graph takes no room in the layout.
            view.setVisibility(android.view.View.GONE);
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_graph_pie;
    }

    /**
     * Pohľad kolieska.
     */

    private class GraphView extends android.view.View {

        /** Default color. */
        private Paint paint;

        /** - Black. */
        private Paint paintBlack;

        /** - White. */
        private Paint paintWhite;

        /**
         * Prvotná inicializácia.
         *
         * @param context
         */

        public GraphView(Context context) {
            super(context);

            paint = new Paint();

            paintBlack = new Paint();
            paintBlack.setColor(ContextCompat.getColor(ApplicationUniverozum.getApplication(), R.color.black));
            paintBlack.setAntiAlias(true);
            paintBlack.setStrokeWidth(1);

            paintWhite = new Paint();
            paintWhite.setColor(ContextCompat.getColor(ApplicationUniverozum.getApplication(), R.color.white));
            paintWhite.setAntiAlias(true);
            paintWhite.setTextSize(Helper.dpToPx(10));
            paintWhite.setStrokeWidth(1);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            final int w = MeasureSpec.getSize(widthMeasureSpec);
            final int h = MeasureSpec.getSize(heightMeasureSpec);
            Logger.log("Parent width = " + w);
            Logger.log("Parent height = " + h);
            setMeasuredDimension(w, h);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // A zero total would divide by zero below, so the chart stays empty.
            if (total == 0) {
                return;
            }

            // Degrees, with 0 at three o'clock; drawArc sweeps clockwise from there.
            float angle = 0;
            for (GraphValue value : values) {
                if (value.color.equals("")) {
                    paint.setColor(Color.parseColor("#FF0000"));
                } else {
                    paint.setColor(Color.parseColor(value.color));
                }

                // The oval fills the whole canvas, so a non-square view draws an ellipse.
                RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

                if (value.value != 0) {
                    // useCenter true closes each arc to the centre as a wedge.
                    canvas.drawArc(rectF, angle, (float) value.value * 360 / (float) total, true, paint);
                }

                // Advancing for every value makes each slice start where the previous one ended.
                // If values sum to less than total a gap remains, and if more, slices run past
                // 360.
                angle += (float) value.value * 360 / (float) total;
            }
        }
    }

    /**
     * Jedna hodnota grafu.
     */

    public class GraphValue extends Component {

        /** Farba pre hodnotu. */
        private String color;

        /** Hodnota pre graf. */
        private double value;

        /** Názov pre graf. */
        private String name;

        /**
         * Layout of one legend row: colour swatch plus text.
         */
        @Override
        protected int getLayoutId() {
            return R.layout.component_graph_pie_legend_item;
        }

        /**
         * Vykreslenie komponentu.
         *
         * @param parent
         * @return
         */

        @Override
        public android.view.View getView(ViewGroup parent) {

            super.getView(parent);

            int colorInt;
            // Same red fallback for an empty colour as the chart uses, so swatch and slice match.
            if (color.equals("")) {
                colorInt = Color.parseColor("#FF0000");
            } else {
                colorInt = Color.parseColor(color);
            }

            // The swatch takes the colour, and the text reads name : money (percent %).
            view.findViewById(R.id.graph_pie_legend_item_color).setBackgroundColor(colorInt);

            ((TextView) view.findViewById(R.id.graph_pie_legend_item_text)).setText(name + " : " + Formatter.getValueAsMoney(value) + " (" + Helper.round(value * 100 / total) + " %)");
            
            return view;
        }

        /**
         * @param name
         *            the name to set
         */
        public void setName(String name) {
            // The legend is rewritten and the chart invalidated so both show the new name.
            this.name = name;
            updateValues();
            if (graphView != null) {
                graphView.invalidate();
            }
        }

        /**
         * @param value
         *            the value to set
         */
        public void setValue(double value) {
            // Slice size depends on value, so the chart is redrawn along with the legend text.
            this.value = value;
            updateValues();
            if (graphView != null) {
                graphView.invalidate();
            }
        }

        /**
         * Aktualizuje nastavenie hodnôt v poli.
         */

        private void updateValues() {

            // A value added after GraphPie.getView built the legend has no row yet, so it is skipped.
            if (getView() == null) {
                return;
            }

            for (GraphValue item : values) {
                if (item.getView() != null) {
                    ((TextView) item.getView().findViewById(R.id.graph_pie_legend_item_text)).setText(item.getName() + " : " + Formatter.getValueAsMoney(item.getValue()) + " (" + Helper.round(item.getValue() * 100 / total) + " %)");
                }
            }
        }

        /**
         * @return the value
         */
        public double getValue() {
            return value;
        }

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @param color
         *            the color to set
         */
        public void setColor(String color) {

            // Stored first, so a legend built later by getView uses it.
            this.color = color;

            // Before the legend row exists only the stored colour changes.
            if (view != null) {
                int colorInt;
                if (color.equals("")) {
                    colorInt = Color.parseColor("#FF0000");
                } else {
                    colorInt = Color.parseColor(color);
                }
                view.findViewById(R.id.graph_pie_legend_item_color).setBackgroundColor(colorInt);
            }

            // The slice colour is read in onDraw, so a redraw applies it.
            if (graphView != null) {
                graphView.invalidate();
            }
        }
    }

}
