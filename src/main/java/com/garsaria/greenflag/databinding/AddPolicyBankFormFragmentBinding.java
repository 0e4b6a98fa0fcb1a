/*
 * Gives typed access to the views of the add_policy_bank_form_fragment layout, so callers reach
 * its inputs, labels, error rows and submit button without doing their own ID lookups. A caller
 * either inflates the layout with one of the two inflate methods or passes a root it already has
 * to bind, and both paths end in bind. bind looks up each required view by ID under the root and
 * only then calls the private constructor, so an instance exists only when every view was found.
 * The first ID not found stops the lookups and becomes the message of a NullPointerException. The
 * root must be a LinearLayout, and it serves both as getRoot() and as viewAddPolicyBankForm.
 */
package com.garsaria.greenflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uispinner.GFUISpinner;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * Every public field is final, is set once in the constructor, and refers to a view inside the one
 * tree returned by getRoot. Binding a different root needs a new call to bind, which builds a new
 * instance.
 */
public final class AddPolicyBankFormFragmentBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind casts the root to LinearLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is looked up first in bind. If it is absent, its ID is the one named in the
   * exception, even when other views are absent too.
   */
  @NonNull
  public final ScrollView addBankPolicyScrollView;

  @NonNull
  public final GFUITextView addPolicyMandatoryFieldsInfo;

  @NonNull
  public final GFUIButton btnAddPolicyBankSubmit;

  /**
   * One of three EditText fields whose IDs differ only in their leading number. bind requires all
   * three, checking them in the order 1, 2, 3.
   */
  @NonNull
  public final EditText et1BankSortCodeInput;

  @NonNull
  public final EditText et2BankSortCodeInput;

  @NonNull
  public final EditText et3BankSortCodeInput;

  @NonNull
  public final EditText etBankAccount;

  @NonNull
  public final EditText etSurname;

  @NonNull
  public final ImageView ivBankAccountCross;

  @NonNull
  public final ImageView ivBankAccountInfo;

  @NonNull
  public final ImageView ivBankSortCodeInfo;

  @NonNull
  public final ImageView ivSortCodeCross;

  @NonNull
  public final ImageView ivSurnameCross;

  @NonNull
  public final ImageView ivTitleCross;

  /**
   * findChildViewById returns whatever view has this ID and is generic, so the type check happens
   * at the assignment in bind. A view of another class under this ID fails there with a
   * ClassCastException.
   */
  @NonNull
  public final GFUISpinner spinnerPolicyOwnerTitle;

  @NonNull
  public final GFUITextView tvBankAccountErrorMessage;

  @NonNull
  public final GFUITextView tvBankAccountInfoLbl;

  @NonNull
  public final GFUITextView tvBankAccountLbl;

  @NonNull
  public final GFUITextView tvBankAccountLblStar;

  @NonNull
  public final GFUITextView tvBankSortCodeInfoLbl;

  @NonNull
  public final GFUITextView tvBankSortCodeLbl;

  @NonNull
  public final GFUITextView tvBankSortCodeLblStar;

  @NonNull
  public final GFUITextView tvSortCodeErrorMessage;

  @NonNull
  public final GFUITextView tvSurnameErrorMessage;

  @NonNull
  public final GFUITextView tvSurnameLbl;

  @NonNull
  public final GFUITextView tvSurnameLblStar;

  @NonNull
  public final GFUITextView tvTitleErrorMessage;

  @NonNull
  public final GFUITextView tvTitleLbl;

  @NonNull
  public final GFUITextView tvTitleLblStar;

  /**
   * Same object as rootView. bind takes it from the cast root rather than by lookup, so it needs
   * no ID search and can never cause the missing-view exception.
   */
  @NonNull
  public final LinearLayout viewAddPolicyBankForm;

  @NonNull
  public final LinearLayout viewBankAccount;

  @NonNull
  public final LinearLayout viewBankAccountErrorMessage;

  @NonNull
  public final RelativeLayout viewBankAccountLbl;

  @NonNull
  public final LinearLayout viewBankCustomerForm;

  @NonNull
  public final LinearLayout viewBankSortCode;

  @NonNull
  public final LinearLayout viewBankSortCodeInput;

  @NonNull
  public final RelativeLayout viewBankSortCodeLbl;

  @NonNull
  public final LinearLayout viewSortCodeErrorMessage;

  /**
   * Typed as RelativeLayout, like the other label containers, so the layout must use that class
   * under this ID or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout viewSpinnerTitle;

  @NonNull
  public final LinearLayout viewSurname;

  @NonNull
  public final LinearLayout viewSurnameErrorMessage;

  @NonNull
  public final RelativeLayout viewSurnameLbl;

  @NonNull
  public final LinearLayout viewTitle;

  @NonNull
  public final LinearLayout viewTitleErrorMessage;

  @NonNull
  public final RelativeLayout viewTitleLbl;

  /**
   * Private, so bind is the only way to build an instance. Each argument is copied into its field
   * without checks, relying on bind to pass only views it has found. bind passes the same object
   * for rootView and for viewAddPolicyBankForm.
   */
  private AddPolicyBankFormFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView addBankPolicyScrollView,
      @NonNull GFUITextView addPolicyMandatoryFieldsInfo, @NonNull GFUIButton btnAddPolicyBankSubmit,
      @NonNull EditText et1BankSortCodeInput, @NonNull EditText et2BankSortCodeInput,
      @NonNull EditText et3BankSortCodeInput, @NonNull EditText etBankAccount,
      @NonNull EditText etSurname, @NonNull ImageView ivBankAccountCross,
      @NonNull ImageView ivBankAccountInfo, @NonNull ImageView ivBankSortCodeInfo,
      @NonNull ImageView ivSortCodeCross, @NonNull ImageView ivSurnameCross,
      @NonNull ImageView ivTitleCross, @NonNull GFUISpinner spinnerPolicyOwnerTitle,
      @NonNull GFUITextView tvBankAccountErrorMessage, @NonNull GFUITextView tvBankAccountInfoLbl,
      @NonNull GFUITextView tvBankAccountLbl, @NonNull GFUITextView tvBankAccountLblStar,
      @NonNull GFUITextView tvBankSortCodeInfoLbl, @NonNull GFUITextView tvBankSortCodeLbl,
      @NonNull GFUITextView tvBankSortCodeLblStar, @NonNull GFUITextView tvSortCodeErrorMessage,
      @NonNull GFUITextView tvSurnameErrorMessage, @NonNull GFUITextView tvSurnameLbl,
      @NonNull GFUITextView tvSurnameLblStar, @NonNull GFUITextView tvTitleErrorMessage,
      @NonNull GFUITextView tvTitleLbl, @NonNull GFUITextView tvTitleLblStar,
      @NonNull LinearLayout viewAddPolicyBankForm, @NonNull LinearLayout viewBankAccount,
      @NonNull LinearLayout viewBankAccountErrorMessage,
      @NonNull RelativeLayout viewBankAccountLbl, @NonNull LinearLayout viewBankCustomerForm,
      @NonNull LinearLayout viewBankSortCode, @NonNull LinearLayout viewBankSortCodeInput,
      @NonNull RelativeLayout viewBankSortCodeLbl,
      @NonNull LinearLayout viewSortCodeErrorMessage, @NonNull RelativeLayout viewSpinnerTitle,
      @NonNull LinearLayout viewSurname, @NonNull LinearLayout viewSurnameErrorMessage,
      @NonNull RelativeLayout viewSurnameLbl, @NonNull LinearLayout viewTitle,
      @NonNull LinearLayout viewTitleErrorMessage, @NonNull RelativeLayout viewTitleLbl) {
    this.rootView = rootView;
    this.addBankPolicyScrollView = addBankPolicyScrollView;
    this.addPolicyMandatoryFieldsInfo = addPolicyMandatoryFieldsInfo;
    this.btnAddPolicyBankSubmit = btnAddPolicyBankSubmit;
    this.et1BankSortCodeInput = et1BankSortCodeInput;
    this.et2BankSortCodeInput = et2BankSortCodeInput;
    this.et3BankSortCodeInput = et3BankSortCodeInput;
    this.etBankAccount = etBankAccount;
    this.etSurname = etSurname;
    this.ivBankAccountCross = ivBankAccountCross;
    this.ivBankAccountInfo = ivBankAccountInfo;
    this.ivBankSortCodeInfo = ivBankSortCodeInfo;
    this.ivSortCodeCross = ivSortCodeCross;
    this.ivSurnameCross = ivSurnameCross;
    this.ivTitleCross = ivTitleCross;
    this.spinnerPolicyOwnerTitle = spinnerPolicyOwnerTitle;
    this.tvBankAccountErrorMessage = tvBankAccountErrorMessage;
    this.tvBankAccountInfoLbl = tvBankAccountInfoLbl;
    this.tvBankAccountLbl = tvBankAccountLbl;
    this.tvBankAccountLblStar = tvBankAccountLblStar;
    this.tvBankSortCodeInfoLbl = tvBankSortCodeInfoLbl;
    this.tvBankSortCodeLbl = tvBankSortCodeLbl;
    this.tvBankSortCodeLblStar = tvBankSortCodeLblStar;
    this.tvSortCodeErrorMessage = tvSortCodeErrorMessage;
    this.tvSurnameErrorMessage = tvSurnameErrorMessage;
    this.tvSurnameLbl = tvSurnameLbl;
    this.tvSurnameLblStar = tvSurnameLblStar;
    this.tvTitleErrorMessage = tvTitleErrorMessage;
    this.tvTitleLbl = tvTitleLbl;
    this.tvTitleLblStar = tvTitleLblStar;
    this.viewAddPolicyBankForm = viewAddPolicyBankForm;
    this.viewBankAccount = viewBankAccount;
    this.viewBankAccountErrorMessage = viewBankAccountErrorMessage;
    this.viewBankAccountLbl = viewBankAccountLbl;
    this.viewBankCustomerForm = viewBankCustomerForm;
    this.viewBankSortCode = viewBankSortCode;
    this.viewBankSortCodeInput = viewBankSortCodeInput;
    this.viewBankSortCodeLbl = viewBankSortCodeLbl;
    this.viewSortCodeErrorMessage = viewSortCodeErrorMessage;
    this.viewSpinnerTitle = viewSpinnerTitle;
    this.viewSurname = viewSurname;
    this.viewSurnameErrorMessage = viewSurnameErrorMessage;
    this.viewSurnameLbl = viewSurnameLbl;
    this.viewTitle = viewTitle;
    this.viewTitleErrorMessage = viewTitleErrorMessage;
    this.viewTitleLbl = viewTitleLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static AddPolicyBankFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so LayoutInflater ignores the root's layout_
    // attributes. Use the three-argument form when the root will live inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPolicyBankFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at the inflater. When asked to attach, the inflater returns
    // the parent instead of the inflated view, and bind needs the inflated root. Passing parent
    // still lets the inflater build the root's layout params from the parent's type.
    View root = inflater.inflate(R.layout.add_policy_bank_form_fragment, parent, false);
    // attachToParent true needs a non-null parent. With a null parent, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a lookup failure throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate, so a caller holding an already inflated root can
   * bind it directly. The lookups run in a fixed order and stop at the first null, and the
   * constructor is reached only after every one has succeeded.
   */
  @NonNull
  public static AddPolicyBankFormFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup uses the labeled block to jump past the constructor to the exception code
    // below. id is updated before every lookup, so after a break it still holds the ID that was
    // not found. Example: if et_surname is absent but the seven earlier views exist, the eighth
    // lookup breaks with id equal to R.id.et_surname, and the exception names that resource.
    missingId: {
      id = R.id.add_bank_policy_scroll_view;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing there has the ID.
      ScrollView addBankPolicyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (addBankPolicyScrollView == null) {
        break missingId;
      }

      id = R.id.add_policy_mandatory_fields_info;
      GFUITextView addPolicyMandatoryFieldsInfo = ViewBindings.findChildViewById(rootView, id);
      if (addPolicyMandatoryFieldsInfo == null) {
        break missingId;
      }

      id = R.id.btn_add_policy_bank_submit;
      GFUIButton btnAddPolicyBankSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPolicyBankSubmit == null) {
        break missingId;
      }

      // The three sort code inputs are checked in order. If several are absent, the exception
      // names the lowest-numbered one.
      id = R.id.et1_bank_sort_code_input;
      EditText et1BankSortCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (et1BankSortCodeInput == null) {
        break missingId;
      }

      id = R.id.et2_bank_sort_code_input;
      EditText et2BankSortCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (et2BankSortCodeInput == null) {
        break missingId;
      }

      id = R.id.et3_bank_sort_code_input;
      EditText et3BankSortCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (et3BankSortCodeInput == null) {
        break missingId;
      }

      id = R.id.et_bank_account;
      EditText etBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (etBankAccount == null) {
        break missingId;
      }

      id = R.id.et_surname;
      EditText etSurname = ViewBindings.findChildViewById(rootView, id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.iv_bank_account_cross;
      ImageView ivBankAccountCross = ViewBindings.findChildViewById(rootView, id);
      if (ivBankAccountCross == null) {
        break missingId;
      }

      id = R.id.iv_bank_account_info;
      ImageView ivBankAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankAccountInfo == null) {
        break missingId;
      }

      id = R.id.iv_bank_sort_code_info;
      ImageView ivBankSortCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankSortCodeInfo == null) {
        break missingId;
      }

      id = R.id.iv_sort_code_cross;
      ImageView ivSortCodeCross = ViewBindings.findChildViewById(rootView, id);
      if (ivSortCodeCross == null) {
        break missingId;
      }

      id = R.id.iv_surname_cross;
      ImageView ivSurnameCross = ViewBindings.findChildViewById(rootView, id);
      if (ivSurnameCross == null) {
        break missingId;
      }

      id = R.id.iv_title_cross;
      ImageView ivTitleCross = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCross == null) {
        break missingId;
      }

      // If the view found under this ID is not a GFUISpinner, this line throws a
      // ClassCastException instead of the missing-view NullPointerException.
      id = R.id.spinner_policy_owner_title;
      GFUISpinner spinnerPolicyOwnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPolicyOwnerTitle == null) {
        break missingId;
      }

      id = R.id.tv_bank_account_error_message;
      GFUITextView tvBankAccountErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccountErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_bank_account_info_lbl;
      GFUITextView tvBankAccountInfoLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccountInfoLbl == null) {
        break missingId;
      }

      id = R.id.tv_bank_account_lbl;
      GFUITextView tvBankAccountLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccountLbl == null) {
        break missingId;
      }

      id = R.id.tv_bank_account_lbl_star;
      GFUITextView tvBankAccountLblStar = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccountLblStar == null) {
        break missingId;
      }

      id = R.id.tv_bank_sort_code_info_lbl;
      GFUITextView tvBankSortCodeInfoLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSortCodeInfoLbl == null) {
        break missingId;
      }

      id = R.id.tv_bank_sort_code_lbl;
      GFUITextView tvBankSortCodeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSortCodeLbl == null) {
        break missingId;
      }

      id = R.id.tv_bank_sort_code_lbl_star;
      GFUITextView tvBankSortCodeLblStar = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSortCodeLblStar == null) {
        break missingId;
      }

      id = R.id.tv_sort_code_error_message;
      GFUITextView tvSortCodeErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSortCodeErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_surname_error_message;
      GFUITextView tvSurnameErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSurnameErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_surname_lbl;
      GFUITextView tvSurnameLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSurnameLbl == null) {
        break missingId;
      }

      id = R.id.tv_surname_lbl_star;
      GFUITextView tvSurnameLblStar = ViewBindings.findChildViewById(rootView, id);
      if (tvSurnameLblStar == null) {
        break missingId;
      }

      id = R.id.tv_title_error_message;
      GFUITextView tvTitleErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_title_lbl;
      GFUITextView tvTitleLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLbl == null) {
        break missingId;
      }

      id = R.id.tv_title_lbl_star;
      GFUITextView tvTitleLblStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLblStar == null) {
        break missingId;
      }

      // The root fills the viewAddPolicyBankForm slot by a cast, not a search, because the child
      // search skips the root itself. A root that is not a LinearLayout throws a
      // ClassCastException here, but only after the 29 earlier lookups have passed. If one of
      // those is absent, the NullPointerException below comes first.
      LinearLayout viewAddPolicyBankForm = (LinearLayout) rootView;

      // Lookups resume after the cast. Layout containers are checked the same way as the leaf
      // views, so removing a wrapper from the layout also makes bind fail.
      id = R.id.view_bank_account;
      LinearLayout viewBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewBankAccount == null) {
        break missingId;
      }

      id = R.id.view_bank_account_error_message;
      LinearLayout viewBankAccountErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewBankAccountErrorMessage == null) {
        break missingId;
      }

      id = R.id.view_bank_account_lbl;
      RelativeLayout viewBankAccountLbl = ViewBindings.findChildViewById(rootView, id);
      if (viewBankAccountLbl == null) {
        break missingId;
      }

      id = R.id.view_bank_customer_form;
      LinearLayout viewBankCustomerForm = ViewBindings.findChildViewById(rootView, id);
      if (viewBankCustomerForm == null) {
        break missingId;
      }

      id = R.id.view_bank_sort_code;
      LinearLayout viewBankSortCode = ViewBindings.findChildViewById(rootView, id);
      if (viewBankSortCode == null) {
        break missingId;
      }

      id = R.id.view_bank_sort_code_input;
      LinearLayout viewBankSortCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (viewBankSortCodeInput == null) {
        break missingId;
      }

      id = R.id.view_bank_sort_code_lbl;
      RelativeLayout viewBankSortCodeLbl = ViewBindings.findChildViewById(rootView, id);
      if (viewBankSortCodeLbl == null) {
        break missingId;
      }

      id = R.id.view_sort_code_error_message;
      LinearLayout viewSortCodeErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewSortCodeErrorMessage == null) {
        break missingId;
      }

      id = R.id.view_spinner_title;
      RelativeLayout viewSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSpinnerTitle == null) {
        break missingId;
      }

      id = R.id.view_surname;
      LinearLayout viewSurname = ViewBindings.findChildViewById(rootView, id);
      if (viewSurname == null) {
        break missingId;
      }

      id = R.id.view_surname_error_message;
      LinearLayout viewSurnameErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewSurnameErrorMessage == null) {
        break missingId;
      }

      id = R.id.view_surname_lbl;
      RelativeLayout viewSurnameLbl = ViewBindings.findChildViewById(rootView, id);
      if (viewSurnameLbl == null) {
        break missingId;
      }

      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.view_title_error_message;
      LinearLayout viewTitleErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleErrorMessage == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 44 searched views were found.
      id = R.id.view_title_lbl;
      RelativeLayout viewTitleLbl = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleLbl == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument, and the result is the same object
      // as viewAddPolicyBankForm. The argument order must match the constructor's parameter order,
      // and the compiler checks only types. Two views of the same type, such as two GFUITextView
      // labels, can therefore trade places here without any compile error.
      return new AddPolicyBankFormFragmentBinding((LinearLayout) rootView, addBankPolicyScrollView,
          addPolicyMandatoryFieldsInfo, btnAddPolicyBankSubmit, et1BankSortCodeInput,
          et2BankSortCodeInput, et3BankSortCodeInput, etBankAccount, etSurname,
          ivBankAccountCross, ivBankAccountInfo, ivBankSortCodeInfo, ivSortCodeCross,
          ivSurnameCross, ivTitleCross, spinnerPolicyOwnerTitle, tvBankAccountErrorMessage,
          tvBankAccountInfoLbl, tvBankAccountLbl, tvBankAccountLblStar, tvBankSortCodeInfoLbl,
          tvBankSortCodeLbl, tvBankSortCodeLblStar, tvSortCodeErrorMessage, tvSurnameErrorMessage,
          tvSurnameLbl, tvSurnameLblStar, tvTitleErrorMessage, tvTitleLbl, tvTitleLblStar,
          viewAddPolicyBankForm, viewBankAccount, viewBankAccountErrorMessage, viewBankAccountLbl,
          viewBankCustomerForm, viewBankSortCode, viewBankSortCodeInput, viewBankSortCodeLbl,
          viewSortCodeErrorMessage, viewSpinnerTitle, viewSurname, viewSurnameErrorMessage,
          viewSurnameLbl, viewTitle, viewTitleErrorMessage, viewTitleLbl);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, in the form package:id/entry, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException lets bind and both inflate methods skip a throws clause.
    // The failure surfaces at the call site while the view is being created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
