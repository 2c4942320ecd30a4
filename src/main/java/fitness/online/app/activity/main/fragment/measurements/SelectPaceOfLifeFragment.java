/*
 * Shows a radio group of pace-of-life choices and a continue button. Tapping continue asks the
 * presenter for the value, and the presenter calls back returnPaceOfLife, which hands the string
 * to the target fragment through onActivityResult and then pops this screen. The presenter is
 * created in onCreate, and the ButterKnife fields are set when inflateBinding builds the layout.
 */
package fitness.online.app.activity.main.fragment.measurements;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import fitness.online.app.R;
import fitness.online.app.databinding.FragmentSelectPaceOfLifeBinding;
import fitness.online.app.mvp.BaseFragment;
import fitness.online.app.mvp.contract.fragment.SelectPaceOfLifeFragmentContract$View;
import fitness.online.app.util.extensions.FragmentExtensionsKt;
import fitness.online.app.view.progressBar.ProgressBarEntry;

public class SelectPaceOfLifeFragment extends BaseFragment<FragmentSelectPaceOfLifeBinding, SelectPaceOfLifeFragmentPresenter> implements SelectPaceOfLifeFragmentContract$View {

    /**
     * Intent extra key under which the chosen value reaches the target fragment, which must read
     * it with this same key.
     */
    public final static String EXTRA_PACE_OF_LIFE = "EXTRA_PACE_OF_LIFE";

    @BindView(R.id.rg_pace_of_life)
    RadioGroup mPaceOfLifeRadioGroup;
    @BindView(R.id.button)
    Button btnContinue;

    @OnClick
    void onContinueClick() {
        presenter.continueWithPaceOfLife();
    }

    @Override
    public String getTitle() {
        return getString(R.string.everyday_exercise_load);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before onCreateView, so presenter exists before any
        // click can reach onContinueClick.
        presenter = new SelectPaceOfLifeFragmentPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public FragmentSelectPaceOfLifeBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        FragmentSelectPaceOfLifeBinding binding = FragmentSelectPaceOfLifeBinding.inflate(inflater, container, false);
        // Sets mPaceOfLifeRadioGroup, btnContinue and the continue listener against the binding
        // root before the binding is returned.
        new SelectPaceOfLifeFragment_ViewBinding(this, binding.getRoot());
        return binding;
    }

    @Override
    public void returnPaceOfLife(String paceOfLife) {
        // With no target fragment, nothing is sent and the screen stays open.
        Fragment fragment = getTargetFragment();
        if (fragment != null) {
            Intent date = new Intent();
            date.putExtra(EXTRA_PACE_OF_LIFE, paceOfLife);

            // The value is delivered directly with the target's request code and RESULT_OK before
            // popFragment runs, so the target has it by the time this screen is removed.
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, date);
            FragmentExtensionsKt.popFragment(this, null);
        }
    }

    /**
     * The layout has no progress view, so the entry only records the request and nothing is shown.
     */
    @Override
    public ProgressBarEntry showProgressBar(boolean blockTouch) {
        return new ProgressBarEntry(blockTouch);
    }

    @Override
    public void hideProgressBar(ProgressBarEntry entry) {
    }

    public int getLayoutId() {
        return R.layout.fragment_select_pace_of_life;
    }
}
