/*
 * Shows the result page of a finished practice test. It reads the PassagemParam from the fragment
 * arguments and tallies correct, wrong and blank answers. It then fills the counters, the elapsed
 * time and a summary line, and draws a ring chart of the correct percentage. When the attempt is
 * not yet in history, it saves it on a background thread behind a progress dialog. The share
 * button sends the same percentage as plain text.
 */
package br.com.zalverio.enem.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.zalverio.enem.R;
import br.com.zalverio.enem.dao.DisciplinaDAO;
import br.com.zalverio.enem.dao.SimuladoDAO;
import br.com.zalverio.enem.to.Disciplina;
import br.com.zalverio.enem.to.PassagemParam;
import br.com.zalverio.enem.to.Questao;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class AproveitamentoDesempenhoFragment extends Fragment {

    protected Typeface tfLight;
    private View view;
    private PieChart chart;
    private ProgressDialog progressDialog;
    /**
     * Set in onCreateView and read again by compartilhar when the share button is tapped.
     */
    private int percent;
    private PassagemParam param;

    public PassagemParam getParam() {
        return param;
    }

    public void setParam(PassagemParam param) {
        this.param = param;
        // Kept in the arguments too, so a page that the system rebuilds (after a rotation, say)
        // gets it back.
        Bundle args = new Bundle();
        args.putSerializable("parametros", param);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The param is read back from the arguments, not the field, so setParam must have run
        // before this page is shown.
        param = (PassagemParam) getArguments().getSerializable("parametros");
        view = inflater.inflate(R.layout.aproveitamento_desempenho, null);

        TextView tvTexto = view.findViewById(R.id.fin_tvTexto);
        TextView tvNCerta = view.findViewById(R.id.fin_tvncerta);
        TextView tvNErrada = view.findViewById(R.id.fin_tvnerrada);
        TextView tvNBranco = view.findViewById(R.id.fin_tvnbranco);
        TextView tvTempo = view.findViewById(R.id.fin_tvtempo);

        chart = view.findViewById(R.id.chart1);

        ImageView btCompartilhar = view.findViewById(R.id.fin_btCompartilhar);
        btCompartilhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compartilhar();
            }
        });

        int certa = 0;
        int errada = 0;
        int branco = 0;
        int totalQuestao = 0;

        for (Questao questao : param.questoes) {

            totalQuestao += 1;

            // A question counts as blank only when nothing is selected and it has a correct item
            // above 0. A question with item_certo 0 and no selection counts as correct, because 0
            // equals 0.
            if (questao.getNumItemSelecionado() == 0 && questao.getItemCerto() > 0) {
                branco += 1;
            } else if (questao.getItemCerto() == questao.getNumItemSelecionado()) {
                certa += 1;
            } else {
                errada += 1;
            }
        }

        // For example, 30 correct out of 45 gives 66.67, which rounds to 67. An empty list gives
        // 0/0, which is NaN as a float, and Math.round turns NaN into 0.
        percent = Math.round(((float) certa / totalQuestao) * 100);

        tvNCerta.setText(String.valueOf(certa));
        tvNErrada.setText(String.valueOf(errada));
        tvNBranco.setText(String.valueOf(branco));

        tvTempo.setText(formataTempo(param.tempo));

        String dscDisciplina;

        // A subject id of 0 stands for a test over every subject, so no lookup is made.
        if (param.idDisciplina == 0) {
            dscDisciplina = "Todas";
        } else {
            DisciplinaDAO disciplinaDAO = new DisciplinaDAO();
            disciplinaDAO.open(view.getContext());
            Disciplina disciplina = disciplinaDAO.recuperar(param.idDisciplina);
            dscDisciplina = disciplina.getDscDisciplinaSimples();
            disciplinaDAO.close();
        }

        tvTexto.setText("Simulado do ano de " + param.idConcursoAno + ", disciplina: " + dscDisciplina + ", possuindo um total de " + totalQuestao + " questões.");

        // An eHist of 0 marks an attempt not yet saved; gravar then sets it to the saved id.
        if (param.eHist == 0) {
            gravar();
        }

        montaGrafico(percent);

        System.gc();

        return view;
    }

    /**
     * Draws two slices, percent and 100 - percent, colored green and light grey. For example, 67
     * gives slices of 67 and 33. Values, entry labels and the legend are hidden, so the only
     * number shown is the center text.
     */
    private void montaGrafico(int percent) {

        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(0, 0, 0, 0);

        chart.setDragDecelerationFrictionCoef(0.95f);

        tfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");

        chart.setCenterTextTypeface(tfLight);
        chart.setCenterText(generateCenterSpannableText(percent));

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(10);

        // The hole takes 78% of the radius and the translucent ring reaches 81%, leaving a thin
        // colored band.
        chart.setHoleRadius(78f);
        chart.setTransparentCircleRadius(81f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        chart.animateY(1000, Easing.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(percent));
        entries.add(new PieEntry(100 - percent));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(Color.rgb(0, 170, 0));
        colors.add(Color.rgb(232, 232, 232));


        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(tfLight);

        data.setDrawValues(false);

        chart.setDrawEntryLabels(false);

        chart.setData(data);

        // Passing null clears any highlighted slice before the redraw.
        chart.highlightValues(null);

        chart.invalidate();

    }

    /**
     * Styles the whole "NN%" text at twice the size, in bold, and in the same green as the correct
     * slice.
     */
    private SpannableString generateCenterSpannableText(int percent) {

        SpannableString s = new SpannableString(percent + "%");
        s.setSpan(new RelativeSizeSpan(2f), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.rgb(0, 170, 0)), 0, s.length(), 0);

        return s;
    }

    /**
     * tempoGasto is in milliseconds. For example, 3725000 becomes 3725 s, shown as "01:02:05".
     * Hours keep only their last two digits, so 100 hours shows as "00".
     */
    private String formataTempo(long tempoGasto) {

        String s = "";
        long hour, minute, second, sec;

        sec = tempoGasto / 1000;
        hour = sec / 3600;
        second = sec % 3600;
        minute = second / 60;
        second = second % 60;

        String sHora = "0" + String.valueOf(hour);
        String sMin = "0" + String.valueOf(minute);
        String sSeg = "0" + String.valueOf(second);

        // Prefixing "0" and keeping the last two characters pads single digits: 5 becomes "05",
        // while 12 becomes "012" and then "12".
        sHora = sHora.substring(sHora.length() - 2);
        sMin = sMin.substring(sMin.length() - 2);
        sSeg = sSeg.substring(sSeg.length() - 2);

        s = sHora + ":" + sMin + ":" + sSeg;

        return s;
    }

    /**
     * Saves the attempt with indHistorico 1 and passes the current proxID, so a repeat save
     * updates the same record. The returned id becomes both proxID and eHist. The database work
     * runs on a new thread, while the indeterminate dialog blocks the screen until it finishes or
     * fails.
     */
    private void gravar() {

        progressDialog = ProgressDialog.show(view.getContext(),
                "Aguarde!",
                "Salvando o simulado....", true);

        new Thread() {
            public void run() {
                try {
                    param.proxID = SimuladoDAO.gravarSimulado(param.questoes,
                            1,
                            param.idConcursoAno,
                            param.idDia,
                            param.idDisciplina,
                            param.idIdioma,
                            param.proxID,
                            param.tempo,
                            param.verResposta,
                            view.getContext());

                    param.eHist = param.proxID;

                } catch (Exception e) {

                    Log.e("tag", String.valueOf(e.getMessage()));
                    // Toasts must be shown from the UI thread
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(view.getContext(), "Não foi possível gravar o simulado.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                // Runs after the save whether or not it succeeded, so the dialog does not stay
                // open after an exception.
                progressDialog.dismiss();
            }

        }.start();

        System.gc();
    }


    /**
     * Builds a plain-text ACTION_SEND with a subject, a message containing the current percent,
     * and a store link. createChooser lets the user pick the app to send it with.
     */
    private void compartilhar() {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Pense+ (ENEM)");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                "Oi,\n" +
                        "Conheça esse aplicativo que possui simulados do ENEM de anos anteriores.\n" +
                        "Nesse aplicativo é possível fazer os simulados e testar os nossos conhecimentos.\n" +
                        "Muito legal!\n" +
                        "Hoje, o meu desempenho no simulado foi de " + percent + "%." +
                        "\n\n\n\n" +
                        "http://play.google.com/store/apps/details?id=br.com.zalverio.enem");

        startActivity(Intent.createChooser(sharingIntent, "Compartilhar via:"));

    }


}
