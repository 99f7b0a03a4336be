/*
 * Lets a seller add an income or expense head to their chart of accounts, kept as one Firestore
 * document in the "chart_of_ac" collection whose id is the seller's mobile number from
 * SessionPrefs. onCreateView binds the views, fills the type dropdown and starts two reads that
 * copy the stored heads into the in-memory lists. On submit, onViewClicked reads the document
 * again, stops if the name is already in the chosen list, and otherwise calls one of the add
 * methods. The "first" methods create the document with a counter of 1. The others raise the
 * counter read from the document and append a head with that new id. Each head is a GetIdModel of
 * id and name, and last_income_coa_id or last_expense_coa_id holds the id given to the latest head
 * of that type.
 */
package com.brarenix.restaurant.seller.account.coa;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.GetIdModel;

import util.text.StringUtils;

import app.navigation.CommonUtils;
import app.prefs.SessionPrefs;

import ui.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the chosen type and name in coaType and coaName, which the add methods read when the
 * Firestore read they wait on returns.
 */
public class AddCoaFrag extends Fragment {

    /**
     * Its shown text decides the branch on submit: only text equal to R.string.income takes the
     * income path.
     */
    @BindView(R.id.coa_dropdown_auto_com)
    public MaterialAutoCompleteTextView coaDropdownAutoCom;
    @BindView(R.id.coaNameTil)
    public TextInputLayout coaNameTil;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String coaType;
    /**
     * Set on submit before the asynchronous read starts, so it still holds the typed name after
     * the input field is cleared.
     */
    public String coaName;

    public View rootView;
    public FirebaseFirestore firestore;
    /**
     * Replaced wholesale by each Firestore read, and may become null when the stored document has
     * no income_coa_list; the submit path turns null into an empty list.
     */
    public ArrayList<GetIdModel> incomeCoaList = new ArrayList<>();
    public ArrayList<String> incomeNames = new ArrayList<>();
    public ArrayList<GetIdModel> expenseCoaList = new ArrayList<>();
    public ArrayList<String> expenseNames = new ArrayList<>();

    public AddCoaFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_coa, container, false);
        ButterKnife.bind(this, rootView);
        firestore = FirebaseFirestore.getInstance();
        // requireNonNull runs only after exists(), so a document that is present always maps to a
        // CloudGetModel; incomeNames is cleared first so a repeated read does not double the
        // names.
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext())).get().addOnSuccessListener(snapshot -> {
            if (snapshot.exists()) {
                incomeCoaList = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getIncome_coa_list();
                Log.d("coa", String.valueOf(incomeCoaList));
                if (incomeCoaList != null) {
                    incomeNames.clear();
                    for (int i = 0; i < incomeCoaList.size(); i++) {
                        incomeNames.add(incomeCoaList.get(i).getName());
                    }
                }

            }
        });
        // A second, independent read of the same document, for the expense heads; the two
        // callbacks may finish in either order.
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext())).get().addOnSuccessListener(snapshot -> {
            if (snapshot.exists()) {
                expenseCoaList = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getExpense_coa_list();
                // a chart with income heads only has no expense list yet
                if (expenseCoaList == null) expenseCoaList = new ArrayList<>();
                Log.d("coa", String.valueOf(expenseCoaList));
                if (expenseCoaList != null) {
                    for (int i = 0; i < expenseCoaList.size(); i++) {
                        expenseNames.add(expenseCoaList.get(i).getName());
                    }
                }

            }
        });
        // The submit branch compares against getString(R.string.income), so the "Income" entry
        // must match that resource for the income path to be taken.
        String[] types = {"Income", "Expense"};
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(requireContext(), R.layout.dropdown_menu_popup_item, types);
        coaDropdownAutoCom.setAdapter(adapter);
        return rootView;
    }

    /**
     * The submit button and the type dropdown share this handler, which tells them apart by view
     * id.
     */
    @OnClick({R.id.addMoreProductSubmitBtn, R.id.coa_dropdown_auto_com})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addMoreProductSubmitBtn:
                // Any text other than the income string, including an empty one when no type was
                // picked, goes to the expense branch.
                coaType = coaDropdownAutoCom.getText().toString();
                coaName = StringUtils.getInputText(coaNameTil);

                // Only a name that passes CommonUtils.validateNotEmpty reaches Firestore;
                // otherwise nothing is written.
                if (CommonUtils.validateNotEmpty(requireContext(), coaName, coaNameTil)) {
                    Log.d("coaNameStr", coaName);
                    if (coaType.equals(getString(R.string.income))) {
                        // Reads the document fresh at submit time, so the duplicate check and the
                        // counter come from what is stored now and not from the reads made when
                        // the screen opened.
                        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext())).get().addOnSuccessListener(document -> {
                            if (document.exists()) {
                                //Document exists
                                int lastCoa = document.get("last_income_coa_id") != null ? Integer.parseInt(String.valueOf(document.get("last_income_coa_id"))) : 0;
                                // Becomes true when the typed name already exists in the income
                                // list, which stops the add.
                                boolean existOldData = false;
                                // the heads as stored now, with those added since this screen opened
                                incomeCoaList = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getIncome_coa_list();
                                if (incomeCoaList == null) incomeCoaList = new ArrayList<>();
                                // The match uses exact, case-sensitive equals, so "Rent" and
                                // "rent" count as two different heads.
                                for (int i = 0; i < incomeCoaList.size(); i++) {
                                    Log.d("coaNameStr_loop", coaName);
                                    Log.d("coaNameStr_al_loop", incomeCoaList.get(i).getName());
                                    if (coaName.equals(incomeCoaList.get(i).getName())) {
                                        existOldData = true;
                                        Toaster.makeText(requireContext(), "Already Added", Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                }
                                // For example, if last_income_coa_id is 3, addIncomeCoa(3) stores
                                // 4 and appends a head with id 4; a missing counter reads as 0, so
                                // the head gets id 1.
                                if (!existOldData)
                                    addIncomeCoa(lastCoa);
                            } else {
                                // With no document for this seller yet, the first-head path
                                // creates it.
                                addFirstIncomeCoa();
                            }
                        });

                    } else {
                        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext())).get().addOnSuccessListener(document -> {
                            if (document.exists()) {
                                //Document exists
                                int lastCoa = document.get("last_expense_coa_id") != null ? Integer.parseInt(String.valueOf(document.get("last_expense_coa_id"))) : 0;
                                boolean existOldData = false;
                                // Same flow as the income branch, using the expense list and
                                // last_expense_coa_id.
                                expenseCoaList = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getExpense_coa_list();
                                if (expenseCoaList == null) expenseCoaList = new ArrayList<>();
                                for (int i = 0; i < expenseCoaList.size(); i++) {
                                    if (coaName.equals(expenseCoaList.get(i).getName())) {
                                        existOldData = true;
                                        Toaster.makeText(requireContext(), "Already Added", Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                }

                                if (!existOldData)
                                    addExpenseCoa(lastCoa);
                            } else {
                                // With no document for this seller yet, the first expense head
                                // creates it.
                                addFirstExpenseCoa();
                            }
                        });

                    }


                }
                // Clears the field as soon as the read has started, without waiting for its
                // result; this works because coaName already holds the name.
                coaNameTil.getEditText().setText("");

                break;
            case R.id.coa_dropdown_auto_com:
                // A tap on the type dropdown only hides the soft keyboard so the choices stay in
                // view.
                CommonUtils.hideKeyboard(requireActivity());
                break;
        }
    }

    /**
     * set replaces the whole document with just the counter, so this is only safe when no document
     * exists, as in the branch that calls it. The update that follows needs the document the set
     * creates, which is why set is issued first. The new head gets id 1.
     */
    public final void addFirstExpenseCoa() {
        Map<String, Object> data = new HashMap<>();
        data.put("last_expense_coa_id", 1);
        GetIdModel getIdModel = new GetIdModel(1, coaName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext())).set(data);
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext()))
                .update("expense_coa_list", FieldValue.arrayUnion(getIdModel));

        Toaster.makeSuccessText(requireContext(), "Added your first expense chart of account !", Toast.LENGTH_SHORT).show();
    }

    /**
     * The income version of the first-head path: set creates the document holding only
     * last_income_coa_id = 1, then arrayUnion adds the head with id 1.
     */
    public final void addFirstIncomeCoa() {
        Map<String, Object> data = new HashMap<>();
        data.put("last_income_coa_id", 1);
        GetIdModel getIdModel = new GetIdModel(1, coaName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext())).set(data);
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext()))
                .update("income_coa_list", FieldValue.arrayUnion(getIdModel));

        Toaster.makeSuccessText(requireContext(), "Added your first income chart of account !", Toast.LENGTH_SHORT).show();
    }

    /**
     * update changes only the counter and keeps the other fields. arrayUnion then appends the new
     * head, which differs from the stored ones because its id is new.
     */
    public final void addExpenseCoa(int lastCoa) {
        Map<String, Object> data = new HashMap<>();
        data.put("last_expense_coa_id", lastCoa + 1);
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext())).update(data);

        // The new head takes the id just written to the counter, so the two stay equal, e.g.
        // lastCoa 0 gives id 1.
        GetIdModel getIdModel = new GetIdModel(lastCoa + 1, coaName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext()))
                .update("expense_coa_list", FieldValue.arrayUnion(getIdModel));

        Toaster.makeSuccessText(requireContext(), "Added new expense chart of account !", Toast.LENGTH_SHORT).show();
    }

    /**
     * The income version of addExpenseCoa: it writes lastCoa + 1 to last_income_coa_id, then
     * appends a head with that id to income_coa_list.
     */
    public final void addIncomeCoa(int lastCoa) {
        Map<String, Object> data = new HashMap<>();
        data.put("last_income_coa_id", lastCoa + 1);
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext())).update(data);

        GetIdModel getIdModel = new GetIdModel(lastCoa + 1, coaName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext()))
                .update("income_coa_list", FieldValue.arrayUnion(getIdModel));

        Toaster.makeSuccessText(requireContext(), "Added new income chart of account !", Toast.LENGTH_SHORT).show();
    }
}
