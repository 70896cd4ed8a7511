/*
 * One adapter serves the course finder in several modes. In OPTIONS mode it ignores the given list
 * and shows two fixed string resources, and in the other modes it shows the loaded items. Binding
 * stores the typed item on the holder and writes the row text. FacilityInfo rows can also show a
 * distance, either the stored one or one computed from lastLocation. Each holder looks up the
 * hosting activity as its SyveVanListener and reports clicks to it according to the mode copied
 * onto the holder at bind time.
 */
package app.courses;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.text.NumberFormat;
import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Area;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.City;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;

/*
 * An adapter backing the the course finder recycler view.
 * 
 */
public final class SyveVanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> 
{
    /**
     * Decides how a row reports a click; OPTIONS also makes the constructor ignore the given list.
     */
    public enum SyveVanMode
    {
        FACILITY,
        AREA,
        PREFECTURE,
        RESULTS,
        OPTIONS
    }

    /**
     * Implemented by the hosting activity, which each holder finds through its view's context.
     */
    public interface SyveVanListener 
    {
        /*
         * Facility selection listener.
         */
        public void onItemSelected(FacilityInfo facilityInfo, SyveVanMode mode, Area area, City city);
        
        public void onNearbyCoursesSelected();
        
        public void onSearchRegionSelected();
    }
    
    /**
     * Holds Areas, Cities, FacilityInfos or other objects shown through toString. In OPTIONS mode
     * it holds Integer string resource IDs instead.
     */
    public ArrayList<?> items;
    /**
     * When true, FacilityInfo rows show a distance. lastLocation must then be set before binding
     * any facility that has no stored distance.
     */
    public boolean sortByDistance = false;
    public Location lastLocation;
    public final SyveVanMode mode;
    
    public SyveVanAdapter(ArrayList<?> loadedItems, SyveVanMode newMode) 
    {
        mode = newMode;
        if (mode == SyveVanMode.OPTIONS)
        {
            // The order matters: onClick maps position 0 to nearby courses and position 1 to
            // region search.
            items = new ArrayList<Integer>();
            ((ArrayList<Integer>) items).add(R.string.nearby_courses);
            ((ArrayList<Integer>) items).add(R.string.search_region_prefecture);
        }
        else
        {
            items = loadedItems;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_rak_course_finder_item, parent, false);
        return new SyveVanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) 
    {
        SyveVanViewHolder vh = (SyveVanViewHolder) holder;
        Object item = items.get(position);
        // The typed item is kept on the holder so onClick can report it; only the field that
        // matches the item's type is written.
        if (item instanceof Area)
        {
            vh.area = (Area) item;
        }
        if (item instanceof City)
        {
            vh.city = (City) item;
        }
        if (item instanceof FacilityInfo)
        {
            vh.facility = (FacilityInfo) item;
        }
        if (item instanceof CourseInfo) {
            CourseInfo course = (CourseInfo) item;
        }
        
        String distance = null;
        if (sortByDistance && item instanceof FacilityInfo)
        {
            FacilityInfo courseInfo = (FacilityInfo) item;
            // A stored distance string is shown as it is; otherwise the distance is computed from
            // lastLocation to the facility's location.
            if (courseInfo.getDistance() == null)
            {
                jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Location courseLocation = courseInfo.getLocation();
                LatLng p1 = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                LatLng p2 = new LatLng(courseLocation.getLatitude(), courseLocation.getLongitude());
                
                // Mean Earth radius in metres, later divided by 1000. Example: two points one
                // degree of latitude apart on the same meridian give 2 * 6371009 * asin(sin 0.5°)
                // / 1000, about 111.195 km.
                final double EARTH_R = 6371009;
                double radLat1 = Math.toRadians(p1.latitude);
                double radLng1 = Math.toRadians(p1.longitude);
                double radLat2 = Math.toRadians(p2.latitude);
                double radLngDiff = radLng1 - Math.toRadians(p2.longitude);
                double sinHalfLat = Math.sin((radLat1 - radLat2) * 0.5);
                double sinHalfLng = Math.sin(radLngDiff * 0.5);
                double lngTerm = Math.cos(radLat1) * (sinHalfLng * sinHalfLng);
        
                // Haversine great-circle distance, in kilometres
                double distanceKM = Math.asin(Math.sqrt(Math.cos(radLat2) * lngTerm + sinHalfLat * sinHalfLat)) * 2.0 * EARTH_R / 1000.0;
        
                // Formats with the default locale's NumberFormat, which keeps at most three
                // fraction digits, so 111.1949… is shown as "111.195" with that locale's
                // separators.
                distance = NumberFormat.getInstance().format(distanceKM);
            }
            else
            {
                distance = courseInfo.getDistance();
            }
            
            String courseNameWithDistance = item.toString().trim();
            if (vh.nameView != null)
            {
                vh.nameView.setText(courseNameWithDistance);
            }
            
            // The distance string is put into the course_name_with_distance resource, and that
            // text supplies any unit.
            final String distanceUnit  = vh.itemView.getContext().getString(R.string.course_name_with_distance, distance);
            if (vh.distanceView != null)
            {
                vh.distanceView.setText(distanceUnit);
            }
        }
        else if (item instanceof Integer)
        {
            // Treat integers as string resource IDs
            int resourceId = (int) item;
            if (vh.nameView != null)
            {
                vh.nameView.setText(resourceId);
            }
        }
        else
        {
            // Clears the distance text so a reused row shows no distance left over from an earlier
            // bind.
            if (vh.distanceView != null)
            {
                vh.distanceView.setText(null);
            }
            String courseNameWithDistance = item.toString().trim();
            if (vh.nameView != null)
            {
                vh.nameView.setText(courseNameWithDistance);
            }
        }
        
        // Set on every bind so the click handler knows which listener method to call.
        vh.mode = mode;
    }

    @Override
    public int getItemCount() 
    {
        return items.size();
    }

    public static final class SyveVanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public SyveVanMode mode;
        public FacilityInfo facility;
        public Area area;
        public City city;
        public final TextView nameView;
        public final TextView distanceView;
        public SyveVanListener listener;

        public SyveVanViewHolder(View view) 
        {
            super(view);
            nameView = view.findViewById(R.id.content_lbl);
            distanceView = view.findViewById(R.id.distance_lbl);
            // The holder handles its own row clicks; what it reports depends on the mode and
            // fields set at bind time.
            view.setOnClickListener(this);
            // The listener is taken from the view's context, so clicks do nothing unless the
            // hosting activity implements SyveVanListener.
            if (view.getContext() instanceof SyveVanListener)
            {
                listener = (SyveVanListener) view.getContext();
            }
        }

        @Override
        public void onClick(View v) 
        {
            if (null != listener)
            {
                if (mode == SyveVanMode.OPTIONS)
                {
                    // These positions follow the order in which the constructor added the two
                    // resource IDs.
                    if (getBindingAdapterPosition() == 0)
                    {
                        // 'Nearby courses' selected
                        listener.onNearbyCoursesSelected();
                    }
                    else if (getBindingAdapterPosition() == 1)
                    {
                        // 'Search by prefecture/region' selected
                        listener.onSearchRegionSelected();
                    }
                }
                else
                {
                    // Fields that don't match the bound item's type are passed as they were last
                    // set, or as null on a new holder.
                    listener.onItemSelected(facility, mode, area, city);
                }
            }
        }
    }
}
