package ru.garretra.npopov.notepad.NavigationUI.folders;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ru.garretra.npopov.notepad.NavigationUI.InfoViewModel;
import ru.garretra.npopov.notepad.NavigationUI.MainActivity;
import ru.garretra.npopov.notepad.R;

/**
 * Shows the folder list; the RecyclerView subscription is cleared when the view is made anew and
 * when the fragment is destroyed.
 */
public class FoldersFragment extends Fragment {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private InfoViewModel viewModel;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Opts in to the options menu so that a(Menu) can hide the folder action.
        setHasOptionsMenu(true);
    }
    @Override
    public void onResume(){
        super.onResume();
        ((MainActivity)r()).setToolbarTitle(s().getString(R.string.action_folder));
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.folders_fragment, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        final FolderAdapter adapter = new FolderAdapter(r());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(r()));
        viewModel = ViewModelProviders.of(this).get(InfoViewModel.class);
        // The query runs on a background scheduler and results are delivered on the main thread,
        // because adapter updates have to touch views. A former view's subscription is dropped.
        disposables.clear();
        disposables.add(viewModel.getTagNames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tags -> adapter.setFolders(tags)));
        return rootView;
    }

    @Override
    public void a(Menu menu) {
        super.a(menu);
        // Hides the folder entry while this screen is already showing folders.
        menu.findItem(R.id.action_folder).setVisible(false);
    }

    // Releases the subscriptions held by this fragment
    @Override
    public void i() {
        super.i();
        disposables.clear();
    }
}
