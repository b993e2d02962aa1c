/*
 * Maps a layout resource id to the binding for a view through the DataBinderMapper overrides.
 * Layouts in the static table go straight to their binder. Any other layout is bound by
 * reflection: its resource entry name is turned into a class name in the app's databinding
 * package, and that class's static bind(View) is called. The array form binds through its first
 * view only, and null comes back when neither route finds a binding.
 */
package androidx.databinding;

import android.view.View;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Layout id -> hand-written binding; register with {@code add(R.layout.x, XBinding::bind);}. Unregistered
 * layouts fall back to com.branelor.juniata.databinding.<LayoutNameInCamelCase>Binding.bind(View).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Filled once by the static initializer and only read afterwards; keys are layout resource
     * ids.
     */
    private static final Map<Integer, Function<View, ViewDataBinding>> BINDERS = new HashMap<>();

    /**
     * A second add for the same id replaces the earlier binder.
     */
    private static void add(int layoutId, Function<View, ViewDataBinding> binder) {
        BINDERS.put(layoutId, binder);
    }

    static {
        // Several entries pair a layout with a class whose name differs from what the name
        // fallback builds, e.g. settings_fragment binds with SettingsBinding where the fallback
        // would seek SettingsFragmentBinding; those need this table. Entries that do match, such
        // as gallery_activity, just skip the reflective lookup.
        add(com.branelor.juniata.R.layout.gallery_activity, com.branelor.juniata.databinding.GalleryActivityBinding::bind);
        add(com.branelor.juniata.R.layout.news_details_fragment, com.branelor.juniata.databinding.NewsDetailsFragmentBinding::bind);
        add(com.branelor.juniata.R.layout.calendar_view, com.branelor.juniata.databinding.CalendarViewBinding::bind);
        add(com.branelor.juniata.R.layout.settings_fragment, com.branelor.juniata.databinding.SettingsBinding::bind);
        add(com.branelor.juniata.R.layout.pages_fragment, com.branelor.juniata.databinding.PagesFragmentBinding::bind);
        add(com.branelor.juniata.R.layout.notifications_fragment, com.branelor.juniata.databinding.NotificationsFragmentBinding::bind);
        add(com.branelor.juniata.R.layout.news_fragment, com.branelor.juniata.databinding.NewsFragmentBinding::bind);
        add(com.branelor.juniata.R.layout.messages_thread_members_fragment, com.branelor.juniata.databinding.MembersFragmentBinding::bind);
        add(com.branelor.juniata.R.layout.submit_assessment_fragment, com.branelor.juniata.databinding.SubmitAssessmentBinding::bind);
        add(com.branelor.juniata.R.layout.messages_list_fragment, com.branelor.juniata.databinding.MessagesListBinding::bind);
        add(com.branelor.juniata.R.layout.streams_fragment, com.branelor.juniata.databinding.StreamsBinding::bind);
        add(com.branelor.juniata.R.layout.messages_thread_fragment, com.branelor.juniata.databinding.MessagesThreadBinding::bind);
        add(com.branelor.juniata.R.layout.athletics_fragment, com.branelor.juniata.databinding.AthleticsBinding::bind);
        add(com.branelor.juniata.R.layout.dining_fragment, com.branelor.juniata.databinding.DiningBinding::bind);
        add(com.branelor.juniata.R.layout.events_fragment, com.branelor.juniata.databinding.EventsBinding::bind);
        add(com.branelor.juniata.R.layout.behavior_fragment, com.branelor.juniata.databinding.BehaviorFragmentBinding::bind);
        add(com.branelor.juniata.R.layout.behavior_activity_log_fragment, com.branelor.juniata.databinding.BehaviorActivityLogFragmentBinding::bind);
        add(com.branelor.juniata.R.layout.student_notes_fragment, com.branelor.juniata.databinding.FragmentStudentNotesBinding::bind);
        add(com.branelor.juniata.R.layout.student_overview_fragment, com.branelor.juniata.databinding.FragmentStudentOverviewBinding::bind);
        add(com.branelor.juniata.R.layout.terms_of_use_fragment, com.branelor.juniata.databinding.TermsOfUseBinding::bind);
        add(com.branelor.juniata.R.layout.login_fragment, com.branelor.juniata.databinding.LoginFragmentBinding::bind);
        add(com.branelor.juniata.R.layout.document_details_fragment, com.branelor.juniata.databinding.DocumentDetailsBinding::bind);
        add(com.branelor.juniata.R.layout.document_preview_fragment, com.branelor.juniata.databinding.DocumentPreviewBinding::bind);
        add(com.branelor.juniata.R.layout.documents_fragment, com.branelor.juniata.databinding.FormsBinding::bind);
        add(com.branelor.juniata.R.layout.form_v2_details_fragment, com.branelor.juniata.databinding.FormV2DetailsBinding::bind);
        add(com.branelor.juniata.R.layout.have_question_view, com.branelor.juniata.databinding.HaveQuestionViewBinding::bind);
        add(com.branelor.juniata.R.layout.empty_fragment, com.branelor.juniata.databinding.EmptyBinding::bind);
        add(com.branelor.juniata.R.layout.schools_menu_item, com.branelor.juniata.databinding.SchoolsMenuItemBinding::bind);
        add(com.branelor.juniata.R.layout.sections_menu_fragment, com.branelor.juniata.databinding.SectionsMenuBinding::bind);
        add(com.branelor.juniata.R.layout.filters_dialog_done_button, com.branelor.juniata.databinding.FiltersDoneButtonBinding::bind);
        add(com.branelor.juniata.R.layout.attachment_viewer_fragment, com.branelor.juniata.databinding.AttachmentViewerBinding::bind);
        add(com.branelor.juniata.R.layout.image_editor_activity, com.branelor.juniata.databinding.ImageEditorBinding::bind);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A registered binder wins; bindingComponent is not consulted on either route.
        Function<View, ViewDataBinding> binder = BINDERS.get(layoutId);
        if (binder != null) {
            return binder.apply(view);
        }
        return bindByName(view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root layouts are bound through views[0] alone; a null or empty array yields null.
        return views == null || views.length == 0 ? null : getDataBinder(bindingComponent, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    private static ViewDataBinding bindByName(View view, int layoutId) {
        // The entry name, e.g. news_details_fragment, is read from the view's resources, so the id
        // must exist there.
        String name = view.getResources().getResourceEntryName(layoutId);
        StringBuilder className = new StringBuilder("com.branelor.juniata.databinding.");
        // Each underscore-separated part gets its first letter upper-cased, and empty parts from
        // doubled or edge underscores are skipped: news_details_fragment becomes
        // NewsDetailsFragment, then Binding is appended.
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        className.append("Binding");
        try {
            // The static bind(View) is looked up and invoked with a null receiver.
            Method bind = Class.forName(className.toString()).getMethod("bind", View.class);
            return (ViewDataBinding) bind.invoke(null, view);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
