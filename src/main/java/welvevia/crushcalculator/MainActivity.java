/*
 * Computes a repeatable "relationship chance" percentage from two typed names and two spinner
 * selections, then shows it with a message matching its range. onCreate binds the views, fills
 * both spinners from one string-array adapter and starts loading an interstitial ad, which reloads
 * each time it is closed. calcular checks the names, asks calculaRelacionamento for the score,
 * which reads the spinner fields directly, writes the text and then shows the ad if one is ready.
 */
package welvevia.crushcalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    /**
     * These are all set in onCreate, so calculaRelacionamento must not run before onCreate, since
     * it reads the spinner positions.
     */
    Spinner spinner, spinner2;
    EditText edit, edit2;
    TextView percent;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout);

        spinner = findViewById(R.id.spinner);
        spinner2 = findViewById(R.id.spinner2);
        edit = findViewById(R.id.edit);
        edit2 = findViewById(R.id.edit2);
        percent = findViewById(R.id.percent);

        // Both spinners share this one adapter, so their positions index the same list and can be
        // compared as numbers.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.signos, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
        spinner2.setAdapter(adapter);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading a new ad when one closes means a later calcular call can show another ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void calcular(View v) {
        String nome1 = edit.getText().toString();
        String nome2 = edit2.getText().toString();

        // Only exactly empty text is rejected, so a name of just spaces passes and is scored.
        if (nome1.equals("") || nome2.equals("")) {
            Toast.makeText(this, "Nome faltando!", Toast.LENGTH_SHORT).show();
        } else {
            int porcentagem = calculaRelacionamento(nome1, nome2);

            // The score is clamped at 0 and cannot exceed 99, since the length step takes at least
            // 1, so exactly one of these four bands always matches.
            if (porcentagem <= 30) {
                percent.setText(nome1 + " e " + nome2 + " tem " + porcentagem + "% chance de relacionamento."
                        + "\n\nO relacionamento pode funcionar entre " + nome1 + " e " + nome2 + ", mas a chance é muito pequena. " +
                        "É possível ter um relacionamento bem sucedido, mas que ambos têm de trabalhar nele.  " +
                        "Você deve estar ciente que essa relação pode não funcionar, não importa quanto tempo você investir nela.");
            } else if (porcentagem > 30 && porcentagem <= 50) {
                percent.setText(nome1 + " e " + nome2 + " tem " + porcentagem + "% chance de relacionamento."
                        + "\n\nA chance de uma relação entre " + nome1 + " e " + nome2 + " não é muito grande, " +
                        "mas a relação é muito bem possível, se o dois realmente desejam isso e estão dispostos a fazer alguns sacrifícios " +
                        "para o relacionamento. Acostume-se em gastar parte do seu tempo juntos. Não espere sentado e pense que tudo vai dar certo, " +
                        "porque tudo vale a pena quando a alma não é pequena.");
            } else if (porcentagem > 50 && porcentagem <= 70) {
                percent.setText(nome1 + " e " + nome2 + " tem " + porcentagem + "% chance de relacionamento."
                        + "\n\nA relação entre " + nome1 + " e " + nome2 + " tem uma chance razoável de ser bem sucedida. " +
                        "Seu relacionamento pode sofrer bons e maus momentos. Se as coisas não estão saindo como você gostaria, " +
                        "não hesite em falar sobre isso com a pessoa envolvida.");
            } else if (porcentagem > 70) {
                percent.setText(nome1 + " e " + nome2 + " tem " + porcentagem + "% chance de relacionamento."
                        + "\n\nA relação entre " + nome1 + " e " + nome2 + " tem muita chance de ser bem sucedida. " +
                        "Invista nesse relacionamento, mas lembre-se que em todo relacionamento é preciso " +
                        "passar um tempo juntos, conversando uns com os outros, etc.");
            }
        }

        // This runs after either branch, so the ad can also appear after the missing-name toast.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Starts from 100, subtracts fixed penalties and clamps at 0. Example: "Ana" and "Bruno" with
     * positions 2 and 5 gives 100-25=75, -7=68, -17=51, -17=34 for the short name, -12 for the
     * length gap, so 22.
     */
    public int calculaRelacionamento(String nome1, String nome2) {
        int porcentagem = 100;
        // The comparison is case-sensitive, and identical names reach 0 here, so the later
        // penalties push the score negative and the clamp returns 0.
        if (nome1.equals(nome2)) {
            porcentagem = porcentagem - 100;
        }

        if (nome1.length() < nome2.length()) {
            porcentagem = porcentagem - 25;
        } else if (nome1.length() == nome2.length()) {
            porcentagem--;
        } else {
            porcentagem = porcentagem - 3;
        }

        // Equal positions skip both this step and the next one.
        if (spinner.getSelectedItemPosition() != spinner2.getSelectedItemPosition()) {
            porcentagem = porcentagem - 7; // se eles não tiverem o mesmo signo, perde 7%
        }

        // The penalty depends on which spinner holds the higher position, so swapping the two
        // signs changes the score.
        if (spinner.getSelectedItemPosition() > spinner2.getSelectedItemPosition()) {
            porcentagem = porcentagem - 9; // se o primeiro for maior, perderá 9%
        } else if (spinner.getSelectedItemPosition() < spinner2.getSelectedItemPosition()) {
            porcentagem = porcentagem - 17; // se o segundo for maior, perderá 17%
        }

        // se algum dos nomes tiver 3 ou menos letras, perde 17%
        if (nome1.length() < 4 || nome2.length() < 4) {
            porcentagem = porcentagem - 17;
        }

        // Takes 6 per letter of length difference, so lengths 3 and 5 remove 12.
        porcentagem = porcentagem - Math.abs((nome1.length() - nome2.length()) * 6);
        if (porcentagem < 0) { // se o numero for negativo, colocar zero
            porcentagem = 0;
        }

        return porcentagem;
    }
}
