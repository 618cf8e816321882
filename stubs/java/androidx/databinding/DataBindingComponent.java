// Stand-in for the data binding runtime's DataBindingComponent (androidx.databinding): the layouts here
// bind no adapters, so a component declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
