/*
 * Shows DownloadItem rows in a RecyclerView and reports a tapped row's path to an
 * OnFileSelectedListener. Each row reads its title, file name, progress and version straight from
 * the item. The update methods therefore change an item in the list, ask the view to redraw that
 * position, and then write the item to the default Realm inside a transaction. The list is the
 * caller's own object, not a copy, so changes made here and by the caller are seen by both.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarilin.textureforminecraftpe.R;

import io.realm.Realm;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public List<DownloadItem> items = new ArrayList<>();
  public OnFileSelectedListener listener;

  /**
   * context is not kept, and the items argument replaces the field's initial empty list.
   */
  public DownloadAdapter(
       Context context,
       List<DownloadItem> items,
       OnFileSelectedListener listener ) {
    this.listener = listener;
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
       ViewGroup viewGroup, int viewType ) {
    View v = LayoutInflater.from( viewGroup.getContext() )
         .inflate( R.layout.download_row, viewGroup, false );
    return new RowHolder( v );
  }

  @Override
  public void onBindViewHolder(
       RecyclerView.ViewHolder holder, int position ) {
    // The click listener captures this item object and calls getPath() only when tapped, so a
    // later setPath on the same object takes effect even before the row is rebound.
    final DownloadItem item = items.get( position );
    final RowHolder rowHolder = ( (RowHolder) holder );
    rowHolder.title.setText( item.getTitle() );
    rowHolder.status.setText( item.getFileName() );
    // item.getAuthor() must hold an integer string, or binding throws NumberFormatException.
    rowHolder.progress.setProgress( Integer.parseInt( item.getAuthor() ) );
    // The size view shows the version field under a "Downloaded : " label.
    rowHolder.size.setText( "Downloaded : " + item.getVersion() );
    rowHolder.row.setOnClickListener( new View.OnClickListener() {
       @Override
       public void onClick(View v) {
         listener.onFileSelected( item.getPath() );
       }
     } );
  }

  /**
   * Every item whose getId() equals id is updated, each in its own transaction. A failure cancels
   * the open transaction and rethrows, leaving earlier matches committed.
   */
  public void updatePath(String path, long id) {
    Realm realm = Realm.getDefaultInstance();
    int i = 0;
    for (DownloadItem item : this.items) {
      if (id == item.getId()) {
        realm.checkIfValid();
        realm.sharedRealm.beginTransaction();
        try {
          // i counts positions alongside the for-each loop, so items.get(i) is the loop's current
          // item and i is its adapter position for the redraw.
          this.items.get(i).setPath(path);
          // The path change and the redraw notice come before the Realm write, so cancelling the
          // transaction does not undo the in-memory change.
          notifyItemRangeChanged(i, 1);
          realm.copyToRealmOrUpdate(this.items.get(i));
          realm.checkIfValid();
          realm.sharedRealm.commitTransaction();
        }
        catch (Throwable e) {
          if (realm.isInTransaction()) {
            realm.checkIfValid();
            realm.sharedRealm.cancelTransaction();
          }
          else {
            RealmLog.error("Could not cancel transaction, not currently in a transaction.");
          }
          throw e;
        }
      }
      ++i;
    }
  }

  /**
   * Uses the same matching and transaction steps as updatePath, but for the file name, and gets
   * the default Realm for each match. It returns true when at least one item matched and
   * committed, and false when no id matched. A failure cancels the open transaction and rethrows,
   * so false never means an error.
   */
  public boolean updateFileName(String name, long id) {
    boolean updated = false;
    int i = 0;
    for (DownloadItem item : this.items) {
      if (id == item.getId()) {
        Realm realm = Realm.getDefaultInstance();
        realm.checkIfValid();
        realm.sharedRealm.beginTransaction();
        try {
          this.items.get(i).setFileName(name);
          notifyItemRangeChanged(i, 1);
          realm.copyToRealmOrUpdate(this.items.get(i));
          realm.checkIfValid();
          realm.sharedRealm.commitTransaction();
          updated = true;
        }
        catch (Throwable e) {
          if (realm.isInTransaction()) {
            realm.checkIfValid();
            realm.sharedRealm.cancelTransaction();
          }
          else {
            RealmLog.error("Could not cancel transaction, not currently in a transaction.");
          }
          throw e;
        }
      }
      ++i;
    }
    return updated;
  }

  /**
   * Looks up the row's views once per inflated row, so binding only sets values.
   */
  public class RowHolder extends RecyclerView.ViewHolder {
    public TextView title, size, status;
    public ProgressBar progress;
    public RelativeLayout row;

    public RowHolder( View itemView ) {
      super( itemView);
      this.title = itemView.findViewById( R.id.file_title);
      this.size = itemView.findViewById( R.id.file_size);
      this.status = itemView.findViewById( R.id.file_status);
      this.progress = itemView.findViewById( R.id.file_progress);
      this.row = itemView.findViewById( R.id.main_rel);
    }
  }

}
