package com.quadevio.abalarmobile.fragments.content.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.webServices.models.ReceiverGroup;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.chat.NewChatAdapter;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

/**
 * Fragmento de seleccion de destinatarios para un nuevo chat
 */

public class ChatNewFragment extends BaseFragment {

    // Callback de MenuActivity con metodos del fragmento
    private MenuListener mCallBack;
    // Posicion del alumno seleccionado
    private int mChildPosition = -1;
    // Lista de destinatarios
    private RecyclerView rvReceiver;
    // Lista de profesores
    private RecyclerView rvTeacher;
    // Adapter de lista de destinatarios
    private NewChatAdapter receiverAdapter;
    // Adapter de lista de profesores
    private NewChatAdapter teacherAdapter;
    // Modelo de grupos de destinatarios
    private ReceiverGroup receiverGroup;
    // Contador de errores
    private int contadorErrores = 0;

    private View mRootView;

    private static final int PAGE_SIZE = 20;
    private boolean loading = false;
    private boolean isLastPage = false;
    private Integer total_records;

    @Override
    public void retryAction() {

    }

    @Override
    public void changeLanguage() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position is saved only while the fragment is visible. A hidden fragment writes
        // nothing under "ChildPosition".
        if (isVisible()) {
            outState.putInt("ChildPosition", mChildPosition);
        }
    }

    /**
     * Lectura de datos
     *
     * @param savedInstance Bundle de estado de la activity
     */
    @Override
    protected void loadData(Bundle savedInstance) {
        super.loadData(savedInstance);
        // The selected student's position is read from the host's childID. The cast requires the
        // host to be a MenuActivity.
        mChildPosition = ((MenuActivity) activity).childID;
    }

    /**
     * Creacion de la vista del fragmento
     *
     * @param inflater           Inflater
     * @param container          Container
     * @param savedInstanceState Bundle con estado de fragment
     * @return view del fragmento
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // This holds the layout id that is inflated below.
        view = R.layout.chat_new_layout;
        // Se habilita la action bar
        setHasOptionsMenu(true);
        ((DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(view, container, false);
        initView();
        return mRootView;
    }

    /**
     * Inicializacion de vista
     */
    private void initView() {
        rvReceiver = mRootView.findViewById(R.id.fragment_newchat_listreceiver_rv);
        rvTeacher = mRootView.findViewById(R.id.fragment_newchat_teachers_rv);

        // mCallBack is set in onAttach, which always runs before onCreateView, so it is available
        // here.
        mCallBack.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace, getString(R.string.new_message), null, null, null);
        // This must run before setRecyclers, because both adapters read receiverGroup. A missing
        // or null "new_chat_info" leaves receiverGroup null.
        getReceivers();
        setRecyclers();
    }

    /**
     * Almacenado de la lista de destinatarios
     */
    private void getReceivers() {
        Gson gson = new Gson();
        receiverGroup = gson.fromJson(getArguments().getString("new_chat_info"), ReceiverGroup.class);
    }

    /**
     * Configuracion de las listas de destinatarios y profesores
     */
    private void setRecyclers() {
        //Se inicializan y establecen los datos en cada uno de los adapter
        receiverAdapter = new NewChatAdapter(receiverGroup.getListReceivers(), mChildPosition, this);

        // Se crea el layout manager para la lista
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        //Se establece el layout manager, el item animator y el adapter en la lista de destinatarios
        rvReceiver.setLayoutManager(mLayoutManager);
        rvReceiver.setItemAnimator(new DefaultItemAnimator());
        rvReceiver.setAdapter(receiverAdapter);

        // The teacher list gets its own adapter and layout manager, because one LayoutManager
        // cannot be attached to two RecyclerViews. This constructor also takes a Context, unlike
        // the receiver adapter's.
        teacherAdapter = new NewChatAdapter(receiverGroup.getTeachers(), getContext(), mChildPosition, this);

        // Se crea el layout manager para la lista
        LinearLayoutManager teacherLayoutManager = new LinearLayoutManager(getContext());

        //Se establece el layout manager, el item animator y el adapter en la lista de profesores
        rvTeacher.setLayoutManager(teacherLayoutManager);
        rvTeacher.setItemAnimator(new DefaultItemAnimator());
        rvTeacher.setAdapter(teacherAdapter);
    }

    /**
     * Metodo llamado al seleccionar un item del toolbar
     *
     * @param item Item pulsado
     * @return boolean false si no se ha tratado el evento, true si se ha tratado el evento
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home icon is handled here, as back. Returning false lets other handlers
        // process the item.
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * On detach
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no calls reach a detached activity. Code running after detach must check it
        // for null.
        mCallBack = null;
    }

    /**
     * Obtencion del listener de metodos de MenuActivity
     *
     * @param activity Activity en la que se encuentra el fragmento
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The host must implement MenuListener. Otherwise attaching fails at once with a
            // ClassCastException.
            mCallBack = (MenuListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    /**
     * On Resume
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Manejo de fallos de conexion
     *
     * @param resultCode Error producido
     */
    private void handleError(Object resultCode) {
        // The loader is hidden before the error is handed to the host activity.
        mCallBack.showLoad(View.INVISIBLE);
        ((MenuActivity) activity).handleError(resultCode, this, true);
    }
}
